/*
 * Lombok data holder for account balance figures, all kept as strings rather than numbers.
 */
package com.galrifen.trip.driver.model.bean;

import lombok.Data;

@Data
public class AcountBean {
    
    private String accountMoney;
    private String accumulatedIncome;
    private String accumulatedOutlay;
    private String availableMoney;
    private String nosettleMoney;
}
