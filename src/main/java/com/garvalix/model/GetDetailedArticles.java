package com.garvalix.model;

import java.io.Serializable;

/** The detailed articles of a share. */
public class GetDetailedArticles implements Serializable {
}
