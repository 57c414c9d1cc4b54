/*
 * Tests connector management over mocked IaaS and OSS connectors. It checks that creating services
 * with their instances initializes one connector per instance, that an unparsable service
 * definition is refused, and which pairs of tenants count as surrogated.
 */
package web;

import com.citrix.cpbm.platform.admin.service.utils.ServiceInstanceConfiguration;
import com.citrix.cpbm.platform.admin.service.utils.ServiceResponse;
import com.citrix.cpbm.platform.bootstrap.service.BootstrapActivator;
import com.vmops.model.Service;
import com.vmops.model.Tenant;

import org.easymock.EasyMock;
import org.junit.Assert;
import org.junit.Test;

public class ConnectorManagementServiceTest extends WebTestsBaseWithMockConnectors {

    @Test
    public void testServicesAndInstancesBringUpTheirConnectors() throws Exception {
        prepareMock(true, new BootstrapActivator());
        // Reset clears any earlier recording on both mocks, so only the expectations set below
        // apply.
        EasyMock.reset(mockCloudServiceIaasConnector, mockCloudServiceOssConnector);
        // Two IaaS instances are created below, hence two initializations; the OSS service has one
        // instance and gets one call.
        EasyMock.expect(mockCloudServiceIaasConnector.initialize(EasyMock.anyObject(ServiceInstanceConfiguration.class)))
                .andReturn(iaasConnector).times(2);
        EasyMock.expect(mockCloudServiceOssConnector.initialize(EasyMock.anyObject(ServiceInstanceConfiguration.class)))
                .andReturn(ossConnector);
        EasyMock.replay(mockCloudServiceIaasConnector, mockCloudServiceOssConnector);

        Service iaas = createServiceAndInstances(iaasServiceName, "IaaS", "com.citrix.cpbm.cloudplatform", "1.0", 2);
        createServiceAndInstances(ossServiceName, "OSS", "com.citrix.cpbm.cybersource", "1.0", 1);

        // verify fails if a mock saw fewer calls than expected, and an extra call would already
        // have failed during replay.
        EasyMock.verify(mockCloudServiceIaasConnector, mockCloudServiceOssConnector);
        Assert.assertEquals(3, connectorConfigurationManager.getServiceConfigurationMetaData(iaas.getUuid()).size());
        // Three instances in all: two IaaS and one OSS.
        Assert.assertEquals(3, connectorConfigurationManager.getAllServiceInstances().size());
    }

    @Test
    public void testUnreadableDefinition() {
        // The definition stops after its opening tag name, so it cannot be parsed.
        Assert.assertEquals(ServiceResponse.Status.FAILURE,
                connectorManagementService.register("<service", "com.citrix.cpbm.broken", "1.0").getStatus());
    }

    @Test
    public void testSurrogatedTenant() {
        Tenant system = tenantService.getSystemTenant();
        Tenant other = createTestTenant(tenantService.getAccountTypes().get(0));
        // Only the system tenant acting for another tenant counts; a null actor, the system acting
        // for itself, or an ordinary tenant acting for the system do not.
        Assert.assertFalse(isSurrogatedTenant(null, other.getParam()));
        Assert.assertTrue(isSurrogatedTenant(system, other.getParam()));
        Assert.assertFalse(isSurrogatedTenant(system, system.getParam()));
        Assert.assertFalse(isSurrogatedTenant(other, system.getParam()));
    }
}
