package com.vp.platform.installer.action;

import app.installer4.BpvaWorkflowmaticInstaller;
import app.installer4.Installer;

/**
 * PreInstallAction for BPVA Workflowmatic.  Basically, it sets up the 
 * installation registry for installing BPVA Workflowmatic.
 */
public class BPVAWFMPreInstallAction extends PreInstallAction {

        /**
         * Create a registry
         * 
         * @return BpvaWorkflowmaticInstaller suitable for this product
         */
        @Override
        public Installer createInstallationRegistry() {
                return new BpvaWorkflowmaticInstaller();
        }

        /**
         * Log base name for BPVA Workflowmatic; PreInstallAction adds ".log" and may redirect it
         * through redirectLog.properties.
         */
        @Override
        public String getLogName() {
                return "bpvawf_installer";
        }

}
