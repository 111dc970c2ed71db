/*
 * Relative coin endpoint paths, which CoinApi turns into full URLs with buildApiUrl.
 */
package com.melsaro.sdk;

public interface ApiPaths {
    
    interface CoinApiPaths {
        
        String GET_COIN = "/api/userCoin";
        
        String GET_COIN_NEW = "/api/userCoin/getUserCoinInfo";
        
        String ADD_COIN = "/api/userCoin/add";
        
        String SUBTRACT_COIN = "/api/userCoin/subtract";
    }
}
