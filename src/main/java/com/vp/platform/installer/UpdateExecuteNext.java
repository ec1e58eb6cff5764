package com.vp.platform.installer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;

import app.util.Logger;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;
import app.installer3.UpdateInstaller;

public class UpdateExecuteNext {

    public static UpdateExecuteNext$UpdateVersion getUpdateVersion(File installationFolder) throws IOException {
        File resources = new File(installationFolder, "resources");
        File installation = new File(resources, "vpproductinstallation.xml");
        InputStream input = new FileInputStream(installation);
        try {
            return getVersion(input);
        } finally {
            input.close();
        }
    }

    private static UpdateExecuteNext$UpdateVersion getVersion(InputStream input) {
        XmlElement version = new XmlDocumentLoader().openStream(input).getRootElement().getChild("productinfo", 0);
        if (version != null) {
            String buildNo = version.getAttributeOrDefault("build", (String) null);
            String thisVersion = version.getAttributeOrDefault("version", (String) null);
            if ("${bpvadeploy-version}".equals(thisVersion)) {
                thisVersion = "1.1";
            }
            return new UpdateExecuteNext$UpdateVersion(thisVersion, buildNo);
        }
        return null;
    }

    public static UpdateExecuteNext$UpdateExecuteNextResult execute(boolean silent, String productName,
        File installationFolder, File updateJarFile) {
        return execute(silent, productName, installationFolder, updateJarFile, true);
    }

    public static UpdateExecuteNext$UpdateExecuteNextResult execute(boolean silent, String productName,
        File installationFolder, File updateJarFile, boolean interactive) {
        if (interactive) {
            return executeInternal(silent, productName, installationFolder, updateJarFile);
        }
        try {
            File resources = new File(installationFolder, "resources");
            File installation = new File(resources, "vpproductinstallation.xml");
            boolean localServer = !installation.exists();
            String jarPath = updateJarFile.getCanonicalPath();
            Collection additionalArgs = new ArrayList();
            if (!interactive) {
                additionalArgs.add("-process");
            }
            String[] addlArgArray = new String[additionalArgs.size()];
            additionalArgs.toArray(addlArgArray);
            String[] args = readyCommands(silent, productName, installationFolder.getAbsolutePath(),
                localServer, jarPath, addlArgArray);

            UpdateInstaller installer = new UpdateInstaller(
                args, true, null, null, null, null);
            if (installer.A()) {
                return new UpdateExecuteNext$UpdateExecuteNextResult(
                    UpdateExecuteNext$UpdateExecuteNextResult.UPDATE_THE_UPDATE);
            }
            if (installer.z()) {
                return new UpdateExecuteNext$UpdateExecuteNextResult(
                    UpdateExecuteNext$UpdateExecuteNextResult.HAS_UPDATES);
            } else {
                return new UpdateExecuteNext$UpdateExecuteNextResult(
                    UpdateExecuteNext$UpdateExecuteNextResult.NO_UPDATE);
            }
        } catch (Exception e) {
            Logger.c(e);
            return new UpdateExecuteNext$UpdateExecuteNextResult(UpdateExecuteNext$UpdateExecuteNextResult.NO_UPDATE);
        }
    }

    private static UpdateExecuteNext$UpdateExecuteNextResult executeInternal(boolean silent, String productName,
        File installationFolder, File updateJarFile) {
        File copiedJar = new File(installationFolder, "lib" + File.separator + updateJarFile.getName());
        if (!copiedJar.exists()) {
            copiedJar.getParentFile().mkdirs();
            try {
                InputStream input = new FileInputStream(updateJarFile);
                try {
                    OutputStream output = new FileOutputStream(copiedJar);
                    try {
                        byte[] bytes = new byte[10240];
                        int bytesRead = input.read(bytes);
                        while (bytesRead > -1) {
                            output.write(bytes, 0, bytesRead);
                            bytesRead = input.read(bytes);
                        }
                    } finally {
                        output.close();
                    }
                } finally {
                    input.close();
                }
            } catch (Exception ex) {
                Logger.c(ex);
            }
        }

        File resources = new File(installationFolder, "resources");
        File installation = new File(resources, "vpproductinstallation.xml");
        boolean localServer = !installation.exists();
        ExecuteNextProcessor processor = new ExecuteNextFactory(
            silent, productName, installationFolder, updateJarFile, localServer).createProcessor();
        processor.execute();

        if (processor.isUpdateAvailable()) {
            return new UpdateExecuteNext$UpdateExecuteNextResult(UpdateExecuteNext$UpdateExecuteNextResult.HAS_UPDATES);
        } else {
            return new UpdateExecuteNext$UpdateExecuteNextResult(UpdateExecuteNext$UpdateExecuteNextResult.NO_UPDATE);
        }
    }

    static String[] readyCommands(boolean isAutoUpdate, String productName, String installDir,
        boolean forceInitialization, String platformUpdate, String[] addlArgs) {
        String[] args;
        Collection defaultValue = new ArrayList();
        if (isAutoUpdate) {
            defaultValue.add("-productName=lz");
            defaultValue.add("-serversPath=https://www.vendor.example/download/productupdate/lz.jsp");
            defaultValue.add("-patchServerPath=https://www.vendor.example/download/productpatch/lz.jsp");
        }
        defaultValue.add("-process");
        defaultValue.add("-platformUpdate=" + platformUpdate);
        if (forceInitialization) {
            defaultValue.add("-forceInitialization=" + productName);
        } else {
            defaultValue.add("-localserver");
        }
        defaultValue.add("-directory=" + installDir);
        defaultValue.add("-customizedExecuteNext");
        if (Logger.d()) {
            defaultValue.add("-debug");
        }
        args = new String[defaultValue.size()];
        defaultValue.toArray(args);
        if (addlArgs != null && addlArgs.length > 0) {
            Collection newArgs = new ArrayList();
            int length = args.length;
            for (int i = 0; i < length; i++) {
                newArgs.add(args[i]);
            }
            length = addlArgs.length;
            for (int i = 0; i < length; i++) {
                if (!newArgs.contains(addlArgs[i])) {
                    newArgs.add(addlArgs[i]);
                }
            }
            args = new String[newArgs.size()];
            newArgs.toArray(args);
        }
        return args;
    }
}
