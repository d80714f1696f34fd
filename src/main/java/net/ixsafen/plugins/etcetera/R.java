package net.ixsafen.plugins.etcetera;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class xml {
        public static final int provider_paths=0x7f060000;
    }
}
