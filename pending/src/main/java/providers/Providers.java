package providers;

import Ma.j_2;
import Ma.k_2;

import java.util.concurrent.Callable;

/**
 * Each holder class is initialized at most once, even under concurrent first access. Every factory
 * therefore returns one shared instance per holder.
 */
public final class Providers {

    // Holders defer creating each instance until its factory first asks for it
    public static final class PrimaryHolder {
        public static final Aa.h_2 instance = new j_2();
    }

    public static final class SecondaryHolder {
        public static final Aa.h_2 instance = new Ma.b_2();
    }

    public static final class FallbackHolder {
        public static final Aa.h_2 instance = new Ma.c_2();
    }

    public static final class LazyHolder {
        public static final Aa.h_2 instance = new Ma.d_2();
    }


    public static final class PrimaryFactory implements Callable<Aa.h_2> {
        @Override
        public Aa.h_2 call() {
            return PrimaryHolder.instance;
        }
    }

    public static final class SecondaryFactory implements Callable<Aa.h_2> {
        @Override
        public Aa.h_2 call() {
            return SecondaryHolder.instance;
        }
    }

    public static final class FallbackFactory implements Callable<Aa.h_2> {
        @Override
        public Aa.h_2 call() {
            return FallbackHolder.instance;
        }
    }

    public static final class LazyFactory implements Callable<Aa.h_2> {
        @Override
        public Aa.h_2 call() {
            return LazyHolder.instance;
        }
    }


    /**
     * These fields are initialized in declaration order when Providers is first loaded. Only empty
     * is built without a factory.
     */
    public static final Aa.h_2 primary = Oa.a_2.g(new PrimaryFactory());
    public static final Aa.h_2 secondary = Oa.a_2.d(new SecondaryFactory());
    public static final Aa.h_2 fallback = Oa.a_2.e(new FallbackFactory());
    public static final Aa.h_2 empty = k_2.d();
    public static final Aa.h_2 lazyFallback = Oa.a_2.f(new LazyFactory());

    /**
     * Wraps the stored fallback on every call rather than caching the wrapped result.
     */
    public static Aa.h_2 getFallback() {
        return Oa.a_2.k(fallback);
    }
}
