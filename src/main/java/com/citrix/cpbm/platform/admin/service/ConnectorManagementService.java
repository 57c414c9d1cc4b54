/*
 * Turns a connector bundle's XML service definition into a stored Service with one
 * ServiceConfigurationMetadata per property element. For an instance of such a service, it stores
 * the instance and hands the instance's configuration to the connector factory found in the OSGi
 * service registry. Both methods report the failures they expect through a ServiceResponse instead
 * of throwing: register returns a new response, while addInstance fills the one the caller passes
 * in.
 */
package com.citrix.cpbm.platform.admin.service;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;
import com.citrix.cpbm.platform.admin.service.utils.ServiceResponse;
import com.citrix.cpbm.platform.admin.service.utils.ServiceResponse.Status;
import com.citrix.cpbm.platform.bootstrap.service.BootstrapActivator;
import com.citrix.cpbm.platform.spi.CloudConnectorFactory;
import com.citrix.cpbm.platform.spi.CloudServiceConnector;
import com.vmops.model.Service;
import com.vmops.model.ServiceConfigurationMetadata;
import com.vmops.model.ServiceInstance;
import com.vmops.persistence.ServiceDAO;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.framework.ServiceReference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Registers the services that connector bundles define, and brings up the connectors of their instances. */
@Component
public class ConnectorManagementService {

    @Autowired
    private ServiceDAO serviceDAO;

    /**
     * Stores the service of a definition such as
     * {@code <service name="" category="" connectorBeanName=""><property name=""/></service>}.
     */
    public ServiceResponse register(String xml, String bundleSymbolicName, String vendorVersion) {
        ServiceResponse response = new ServiceResponse();
        try {
            // A malformed definition ends in the SAXException branch below, and nothing is saved.
            Element definition = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            Service service = new Service(definition.getAttribute("name"), definition.getAttribute("category"),
                    definition.getAttribute("connectorBeanName"), bundleSymbolicName, vendorVersion);
            // getElementsByTagName finds property elements at any depth under the root, in
            // document order.
            NodeList properties = definition.getElementsByTagName("property");
            for (int i = 0; i < properties.getLength(); i++) {
                String name = ((Element) properties.item(i)).getAttribute("name");
                // Each metadata is given the service as its owner, because that side maps the
                // relation; the service's cascade then stores all of them with it on the save
                // below.
                service.getServiceConfigurationMetadata().add(new ServiceConfigurationMetadata(service, name));
            }
            serviceDAO.save(service);
            response.setStatus(Status.SUCCESS, "Registered " + service.getServiceName());
        } catch (ParserConfigurationException | SAXException | IOException e) {
            response.setStatus(Status.FAILURE, "Cannot read the service definition: " + e.getMessage());
        }
        return response;
    }

    /**
     * Stores the instance and initializes its connector, made by the factory that the service's bundle exports;
     * the factory is looked up in the given bundle context, or else in the platform's.
     */
    public void addInstance(ServiceInstance instance, ServiceResponse response, BundleContext bundleContext) {
        // The instance is saved before the connector lookup, so it stays stored even when the
        // response ends as FAILURE.
        serviceDAO.save(instance);
        BundleContext context = bundleContext != null ? bundleContext : BootstrapActivator.getContext();
        // The filter matches the bean-name property that Spring Dynamic Modules publishes. A bean
        // name cloudFactory gives (org.springframework.osgi.bean.name=cloudFactory), and
        // parentheses in the name lead to InvalidSyntaxException.
        String filter = "(org.springframework.osgi.bean.name=" + instance.getService().getConnectorBeanName() + ")";
        try {
            ServiceReference[] references = context.getServiceReferences(CloudServiceConnector.class.getName(), filter);
            // The registry returns null, not an empty array, when no service matches.
            if (references == null) {
                response.setStatus(Status.FAILURE, "No connector " + filter);
                return;
            }
            // When several services match, the first reference is used, and the registered object
            // is cast to the factory type.
            CloudConnectorFactory factory = (CloudConnectorFactory) context.getService(references[0]);
            factory.initialize(new ServiceInstanceConfiguration(instance));
            response.setStatus(Status.SUCCESS, "Added " + instance.getName());
        } catch (InvalidSyntaxException e) {
            response.setStatus(Status.FAILURE, e.getMessage());
        }
    }
}
