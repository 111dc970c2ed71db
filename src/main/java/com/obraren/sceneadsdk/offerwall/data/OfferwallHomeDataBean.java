package com.obraren.sceneadsdk.offerwall.data;

import java.util.List;

/**
 * Payload of /api/integralWall/index: the carousel shown in the offerwall head and the packages
 * the server filters out of the app list.
 */
public class OfferwallHomeDataBean {

    private List<CarouselDataBean> carouselDataS;

    private List<String> packageNames;

    public List<CarouselDataBean> getCarouselDataS() {
        return carouselDataS;
    }

    public void setCarouselDataS(List<CarouselDataBean> carouselDataS) {
        this.carouselDataS = carouselDataS;
    }

    /**
     * Never null, so OfferwallManager can copy it into its filter list as it is.
     */
    public List<String> getPackageNames() {
        return packageNames != null ? packageNames : new java.util.ArrayList<String>();
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    /**
     * One carousel page: an image and the launch parameters (LaunchHelper JSON) opened on a tap.
     */
    public static class CarouselDataBean {
        private String imgUrl;
        private String redirect;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRedirect() {
            return redirect;
        }

        public void setRedirect(String redirect) {
            this.redirect = redirect;
        }
    }
}
