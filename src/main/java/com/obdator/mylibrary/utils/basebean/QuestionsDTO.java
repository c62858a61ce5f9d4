package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

import lombok.Data;

/**
 * A help question: its title, the page that answers it, and its type (types containing "ORDER"
 * are order questions). Serializable because AppPrefs stores the list.
 */
@Data
public class QuestionsDTO implements Serializable {
    private String name;
    private String url;
    private String type;
}
