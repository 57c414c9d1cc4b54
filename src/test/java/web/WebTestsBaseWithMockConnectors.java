/*
 * Extends WebTestsBase with helpers for tests that need a registered service and its instances
 * without real connectors. prepareMock builds EasyMock mocks for the OSGi BundleContext, two
 * service references, two connector factories, the IaaS and payment connectors and their lifecycle
 * handlers. It hands the context to a BootstrapActivator, records lookups that lead from each
 * reference to its connector, and switches the mocks to replay. createServiceAndInstances reads a
 * service definition from the classpath into xml, registers it, takes the first service of the
 * category and adds the requested number of instances built by addServiceInstance. The fields keep
 * the mocks and the latest service, instance and response for subclasses to inspect.
 */
package web;

import com.citrix.cpbm.platform.admin.service.ConnectorConfigurationManager;
import com.citrix.cpbm.platform.admin.service.ConnectorManagementService;
import com.citrix.cpbm.platform.admin.service.utils.ServiceResponse;
import com.citrix.cpbm.platform.bootstrap.service.BootstrapActivator;
import com.citrix.cpbm.platform.spi.AccountLifecycleHandler;
import com.citrix.cpbm.platform.spi.CloudConnector;
import com.citrix.cpbm.platform.spi.CloudConnectorFactory;
import com.citrix.cpbm.platform.spi.UserLifecycleHandler;
import com.vmops.internal.service.PaymentGatewayService;
import com.vmops.model.Service;
import com.vmops.model.ServiceConfigurationMetadata;
import com.vmops.model.ServiceInstance;
import com.vmops.model.ServiceInstanceConfig;
import com.vmops.model.Tenant;
import com.vmops.persistence.ServiceDAO;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import junit.framework.Assert;

import org.apache.commons.collections.CollectionUtils;
import org.easymock.EasyMock;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;

import web.support.MockWebContextLoader;

@ContextConfiguration(inheritLocations = true, locations = {
        "classpath:/applicationContext-mailTemplates.xml",
        "classpath:/applicationContext-security.xml",
        "classpath:/applicationContext-global-security.xml"}, loader = MockWebContextLoader.class)
public abstract class WebTestsBaseWithMockConnectors extends WebTestsBase {
    @Autowired
    protected ConnectorConfigurationManager connectorConfigurationManager;

    @Autowired
    protected ConnectorManagementService connectorManagementService;

    @Autowired
    protected ServiceDAO serviceDAO;

    // Holds the last service definition read by createservice; register receives it unchanged.
    protected String xml;

    protected BundleContext bc;

    // Result of the latest register call made in createServiceAndInstances.
    protected ServiceResponse serviceResponse;

    protected Service service;

    // Last instance created by createServiceAndInstances; every instance it creates is also
    // appended to addedInstances.
    protected ServiceInstance instance;

    protected AccountLifecycleHandler mockAccountLifecycleHandler = null;

    protected UserLifecycleHandler mockUserLifecycleHandler = null;

    // Resource names that readFileAsString looks up from the classpath root.
    protected String iaasServiceName = "serviceDefinitionCloudPlatform.xml";

    protected String ossServiceName = "serviceDefinitionCyberSource.xml";

    // JUnit builds a new test object for each test method, so this list starts empty in every test
    // and grows with each instance created.
    protected List<ServiceInstance> addedInstances =
            new ArrayList<ServiceInstance>();

    protected CloudConnectorFactory mockCloudServiceIaasConnector = null;

    protected CloudConnectorFactory mockCloudServiceOssConnector = null;

    protected ServiceReference mockCloudServiceRef;

    protected ServiceReference mockOssServiceRef;

    protected PaymentGatewayService ossConnector;

    protected CloudConnector iaasConnector;

    // Any exception is printed and swallowed, including the one raised when the resource is
    // missing and the stream is null. In that case xml keeps its earlier value, which is null on
    // first use.
    protected void createservice(String servicename) {

        try {
            xml = readFileAsString(servicename);

        }
        catch (Exception e) {
            System.out.println(e);
        }
    }

    // The leading slash makes the lookup start at the classpath root, not at this class's package.
    // Bytes are read in chunks of up to 1024, and each chunk is turned into text with the
    // platform's default charset.
    private String readFileAsString(String serviceName) throws IOException {

        InputStream fis = getClass().getResourceAsStream("/" + serviceName);
        StringBuffer fileData = new StringBuffer(1000);
        byte[] buf = new byte[1024];
        int numRead = 0;
        while ((numRead = fis.read(buf)) != -1) {
            fileData.append(new String(buf, 0, numRead));
            buf = new byte[1024];
        }
        fis.close();
        return fileData.toString();
    }

    // Order matters here: the mocks are created, the activator is started with bc, the
    // expectations are recorded, and only then are the mocks replayed. With EasyMock, calls made
    // on a mock before replay count as recording, not use. Every expectation uses anyTimes, so
    // each lookup may happen any number of times, or not at all.
    protected void prepareMock(boolean adaptor,
            BootstrapActivator bootstrapActivator) {
        mockCloudServiceRef =
                EasyMock.createMock(ServiceReference.class);
        mockOssServiceRef =
                EasyMock.createMock(ServiceReference.class);
        bc =
                EasyMock.createMock(BundleContext.class);
        ossConnector =
                EasyMock.createMock(PaymentGatewayService.class);
        iaasConnector =
                EasyMock.createMock(CloudConnector.class);
        mockAccountLifecycleHandler =
                EasyMock.createMock(AccountLifecycleHandler.class);
        mockUserLifecycleHandler =
                EasyMock.createMock(UserLifecycleHandler.class);

        // An exception from start is printed and setup continues.
        try {
            bootstrapActivator.start(bc);
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
        // The factory mocks are created only when adaptor is true; otherwise these fields keep
        // whatever they held before.
        if (adaptor) {
            mockCloudServiceIaasConnector =
                    EasyMock
                            .createMock(CloudConnectorFactory.class);
            mockCloudServiceOssConnector =
                    EasyMock
                            .createMock(CloudConnectorFactory.class);
        }

        try {

            /**
             * Lookup of the Cyber source connector returns mockOssServiceRef
             **/
            EasyMock
                    .expect(
                            bc
                                    .getServiceReferences(
                                            "com.citrix.cpbm.platform.spi.CloudServiceConnector",
                                            "(org.springframework.osgi.bean.name=cybersourcePaymentGatewayConnector)"))
                    .andReturn(new ServiceReference[] { mockOssServiceRef })
                    .anyTimes();

            /** This is to set service id to 2 **/
            EasyMock
                    .expect(mockOssServiceRef.getProperty("service.id"))
                    .andReturn(new Long(2))
                    .anyTimes();
            /**
             * This is to set service ranking to 1.
             */
            EasyMock
                    .expect(
                            mockOssServiceRef.getProperty("service.ranking"))
                    .andReturn(new Integer(1))
                    .anyTimes();

            /**
             * This is for mocking getService for OSS connectors in framework
             **/
            EasyMock
                    .expect(
                            bc.getService(mockOssServiceRef))
                    .andReturn(mockCloudServiceOssConnector)
                    .anyTimes();
            // initialize accepts any argument and always yields ossConnector, so the OSS lookup
            // chain ends at the payment gateway mock.
            EasyMock
                    .expect(
                            mockCloudServiceOssConnector
                                    .initialize(EasyMock
                                            .anyObject()))
                    .andReturn(ossConnector)
                    .anyTimes();

            /**
             * Lookup of the cloud service connector returns
             * mockCloudServiceRef
             **/
            EasyMock
                    .expect(
                            bc
                                    .getServiceReferences(
                                            "com.citrix.cpbm.platform.spi.CloudServiceConnector",
                                            "(org.springframework.osgi.bean.name=cloudServiceConnector)"))
                    .andReturn(new ServiceReference[] { mockCloudServiceRef })
                    .anyTimes();

            /** This is to set service id to 2 **/
            EasyMock
                    .expect(mockCloudServiceRef.getProperty("service.id"))
                    .andReturn(new Long(2))
                    .anyTimes();
            /**
             * This is to set service ranking to 1.
             */
            EasyMock
                    .expect(
                            mockCloudServiceRef.getProperty("service.ranking"))
                    .andReturn(new Integer(1))
                    .anyTimes();

            /**
             * This is for mocking getService for IAAS connectors in framework
             **/
            EasyMock
                    .expect(
                            bc.getService(mockCloudServiceRef))
                    .andReturn(mockCloudServiceIaasConnector)
                    .anyTimes();
            // Likewise, any initialize call on the IaaS factory yields iaasConnector.
            EasyMock
                    .expect(
                            mockCloudServiceIaasConnector
                                    .initialize(EasyMock
                                            .anyObject()))
                    .andReturn(iaasConnector)
                    .anyTimes();

            /**
             * Dummy handlers for the mock IAAS connector
             **/
            EasyMock
                    .expect(iaasConnector.getAccountLifeCycleHandler())
                    .andReturn(mockAccountLifecycleHandler)
                    .anyTimes();
            EasyMock
                    .expect(iaasConnector.getUserLifeCycleHandler())
                    .andReturn(mockUserLifecycleHandler)
                    .anyTimes();

            /**
             * Dummy handlers for the mock OSS connector.
             **/
            EasyMock
                    .expect(ossConnector.getAccountLifeCycleHandler())
                    .andReturn(mockAccountLifecycleHandler)
                    .anyTimes();
            EasyMock
                    .expect(ossConnector.getUserLifeCycleHandler())
                    .andReturn(mockUserLifecycleHandler)
                    .anyTimes();

        }
        catch (InvalidSyntaxException e) {
            e.printStackTrace();
        }

        // Replay switches each mock from recording to answering. After replay, a mock made with
        // createMock rejects any call that was not recorded. The two lifecycle handler mocks are
        // not replayed here.
        EasyMock
                .replay(bc);
        EasyMock
                .replay(mockOssServiceRef);
        EasyMock
                .replay(mockCloudServiceRef);
        EasyMock
                .replay(mockCloudServiceOssConnector);
        EasyMock
                .replay(mockCloudServiceIaasConnector);
        EasyMock
                .replay(iaasConnector);
        EasyMock
                .replay(ossConnector);

    }

    // Builds an instance in memory and returns it without saving it; createServiceAndInstances
    // persists it through addInstance. The name and description get a suffix from nextInt(100), 0
    // to 99, so two instances of one service can get the same name. Any exception or error is
    // printed and null is returned.
    protected ServiceInstance addServiceInstance(Service service) {
        ServiceInstance instance = new ServiceInstance();
        try {
            Random random = new Random();
            instance.setDescription("Service desc" + random.nextInt(100));

            instance.setName(service.getServiceName() + "_instance"
                    + random.nextInt(100));

            instance.setService(service);

            Set<ServiceConfigurationMetadata> configList =
                    connectorConfigurationManager
                            .getServiceConfigurationMetaData(service.getUuid());

            Set<ServiceInstanceConfig> config =
                    new HashSet<ServiceInstanceConfig>();

            // j numbers the configs from 1 in the set's iteration order. For example, a metadata
            // entry named url that is met second gives a config named url_ins2 with value Insst
            // value 2.
            int j = 0;
            boolean isEncrypted = true;
            for (ServiceConfigurationMetadata sc : configList) {
                j++;
                ServiceInstanceConfig insConfig =
                        new ServiceInstanceConfig();

                // Each metadata object returned by the manager is itself marked encrypted, and the
                // instance config then points to that same object.
                sc.setIsEncrypted(isEncrypted);

                insConfig.setName(sc.getName() + "_ins" + j);
                insConfig.setServiceConfigMetadata(sc);

                insConfig.getServiceConfigMetadata().setIsEncrypted(
                        isEncrypted);
                insConfig.setValue("Insst value " + j);

                insConfig.setService(service);

                insConfig.setServiceConfigMetadata(sc);
                insConfig.setServiceInstanceConfigurer(service);

                insConfig.setServiceInstance(instance);
                config.add(insConfig);

            }

            instance.setServiceInstanceConfig(config);
            System.out.println("addServiceinstance saving instance "
                    + instance);
            return instance;
        }
        catch (Exception e) {
            System.out.println(e);
        }
        catch (Throwable t) {
            System.out.println(t);
        }

        return null;
    }

    /**
     * This is the central method to create service and instance for any test
     * that requires service or instances.
     * 
     * @param ServiceName
     *            : name of xml file that contains definition of service to be
     *            registered
     * @param ServiceCategory
     *            : category of service(the test code picks up first service
     *            registered for each test)
     * @param bundleSymbolicName
     *            : symbolic name of bundle
     * @param vendorVersion
     *            : vendor version of connector
     * @param numberOfInstances
     *            : no of service instances that needs to be created
     */
    protected Service createServiceAndInstances(String ServiceName,
            String ServiceCategory, String bundleSymbolicName,
            String vendorVersion, int numberOfInstances) throws Exception {
        // The definition is read and registered first; a status other than SUCCESS fails the test
        // before any instance is made.
        createservice(ServiceName);
        serviceResponse =
                connectorManagementService.register(xml, bundleSymbolicName,
                        vendorVersion);
        Assert
                .assertEquals(ServiceResponse.Status.SUCCESS, serviceResponse.getStatus());

        // get(0) takes the first service the DAO lists for the category and throws if the list is
        // empty.
        service =
                serviceDAO
                        .getAllServicesByCategory(ServiceCategory).get(0);

        // service instance
        for (int i = 0; i < numberOfInstances; i++) {
            // After the loop, instance refers to the last one created; with numberOfInstances 3,
            // addedInstances grows by three.
            instance =
                    this.addServiceInstance(service);
            addedInstances.add(instance);
            connectorManagementService.addInstance(instance,
                    new ServiceResponse(), null);
        }

        // This checks every instance the manager knows, not only the new ones, so with
        // numberOfInstances 0 it passes only if an instance already exists.
        List<ServiceInstance> serviceInstances =
                connectorConfigurationManager.getAllServiceInstances();
        Assert
                .assertTrue(!CollectionUtils.isEmpty(serviceInstances));
        return service;
    }

    // Returns true only when the current tenant is the system tenant and tenantParam names a
    // different tenant. Example: if the current tenant is the system tenant with param A, then B
    // gives true while A or null gives false. A null current tenant always gives false.
    public boolean isSurrogatedTenant(Tenant currentTenant, String tenantParam) {

        if (currentTenant == null) {
            return false;
        }

        if (currentTenant.equals(tenantService.getSystemTenant())
                && tenantParam != null
                && !currentTenant.getParam().equals(tenantParam)) {
            return true;
        }

        return false;
    }

}
