package com.garvalix.model;

import java.io.Serializable;

/** A banner of the home screen's carousel. */
public class Banners implements Serializable {
}
