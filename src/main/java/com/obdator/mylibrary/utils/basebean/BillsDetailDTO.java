/*
 * Wraps a bill listing, a list of trade entries plus income and expense totals, on top of
 * MBaseModel. The hand-written getters put zero or an empty stats object in place of null, so
 * callers can read totals without null checks.
 */
package com.obdator.mylibrary.utils.basebean;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class BillsDetailDTO extends MBaseModel {
    private List<DataDTO> data;

    private DriverBillStatDtoDTO driverBillStatDto;

    /**
     * When unset, a fresh object is built on each call and not stored, so setting fields on it has
     * no lasting effect.
     */
    public DriverBillStatDtoDTO getDriverBillStatDto() {
        return driverBillStatDto==null?new DriverBillStatDtoDTO():driverBillStatDto;
    }

    @NoArgsConstructor
    @Data
    public static class DataDTO {
        private BigDecimal amount;
        private String sourceTypeMsg;
        private Long tradeTime;
    }

    @NoArgsConstructor
    @Data
    public static class DriverBillStatDtoDTO {
        private BigDecimal expense;

        private BigDecimal income;

        public BigDecimal getExpense() {
            return expense==null?new BigDecimal(0):expense;
        }

        public BigDecimal getIncome() {
            return income==null?new BigDecimal(0):income;
        }
    }
}
