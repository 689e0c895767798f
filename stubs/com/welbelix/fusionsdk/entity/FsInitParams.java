// Stand-in for the FusionSDK (not the real SDK): the init parameters.
package com.welbelix.fusionsdk.entity;

public class FsInitParams {
    public int logLevel;
    public boolean showSubmitDataTipDialog;
}
