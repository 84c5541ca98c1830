package com.belriria.camlib;

public final class R {
    private R() {
    }
}
