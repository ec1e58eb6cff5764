package app.product2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.install3.InstallRecord;
import app.installer3.FileOnlyInstallerService;
import app.installer3.InstallationServices;
import app.quatevio.QuatevioProduct;

class ProductBaseTest {

    @Test
    void productSelectedWithoutConfigIsAtThisSuite(@TempDir File suite) {
        InstallationServices.getInstance().setInstallerService(new FileOnlyInstallerService(suite));
        Product product = new QuatevioProduct();
        InstallRecord record = product.getInstallRecord();
        record.setLocation(suite.getAbsolutePath());
        record.setProduct(product.getDescriptor());
        assertTrue(record.isProductAtLocation());
        assertEquals(suite.getAbsolutePath(), record.getLocation());
    }
}
