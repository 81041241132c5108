// Stand-in for the WeChat SDK's BaseReq (billing): the stand-in sends no requests; the type only.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
