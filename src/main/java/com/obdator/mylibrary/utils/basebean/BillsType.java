package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The bill source types a driver can filter the account details by, split into incomes and
 * expenses. Serializable because it travels in an Intent.
 */
@Data
public class BillsType implements Serializable {
    private List<IncomesDTO> incomes;
    private List<ExpensesDTO> expenses;

    @Data
    public static class IncomesDTO implements Serializable {
        private String id;
        private String name;
    }

    @Data
    public static class ExpensesDTO implements Serializable {
        private String id;
        private String name;
    }
}
