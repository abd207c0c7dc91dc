/*
 * Stand-in for the WeChat open SDK's constants (com.tencent.mm.opensdk), which are not served here.
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
