// Stand-in for the kuaiyou (AdView) video ad SDK, which can't be had: only the members the project calls.
package com.kuaiyou.loader.loaderInterface;

public interface InitSDKInterface {
    void initSuccessed();

    void initFailed(String reason);

    void updateStatus(int progress);
}
