// Stand-in for the XG push SDK's XGPushRegisterResult: the type of XGPushBaseReceiver's registration
// callback, which the stand-in never calls.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
}
