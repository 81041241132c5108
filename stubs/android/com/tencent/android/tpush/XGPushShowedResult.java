// Stand-in for the XG push SDK's XGPushShowedResult: the type of XGPushBaseReceiver's
// notification-shown callback, which the stand-in never calls.
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
