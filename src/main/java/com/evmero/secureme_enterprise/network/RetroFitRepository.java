package com.evmero.secureme_enterprise.network;

import a8.a_2;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import o7.e0_2;
import o7.f0_2;
import o7.i0_2;
import o7.o0_2;
import o7.y_2;
import o7.z_2;

import p3.t_2;

import p7.c_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import t7.f_2;

import w6.k_2;

@Keep
public class RetroFitRepository {

    private static Retrofit retrofit = null;
    private static final f0_2 client;

    static {
        // Copy the settings of a default client into a new builder
        f0_2 defaultClient = new f0_2();
        e0_2 builder = new e0_2();
        builder.a = defaultClient.n;
        builder.b = defaultClient.o;
        ArrayList interceptors = builder.c;
        k_2.I(defaultClient.p, interceptors);
        ArrayList networkInterceptors = builder.d;
        k_2.I(defaultClient.q, networkInterceptors);
        builder.e = defaultClient.r;
        builder.f = defaultClient.s;
        builder.g = defaultClient.t;
        builder.h = defaultClient.u;
        builder.i = defaultClient.v;
        builder.j = defaultClient.w;
        builder.k = defaultClient.x;
        builder.l = defaultClient.y;
        builder.m = defaultClient.z;
        builder.n = defaultClient.A;
        builder.o = defaultClient.B;
        builder.p = defaultClient.C;
        builder.q = defaultClient.D;
        builder.r = defaultClient.E;
        builder.s = defaultClient.F;
        builder.t = defaultClient.G;
        builder.u = defaultClient.H;
        builder.v = defaultClient.I;
        builder.w = defaultClient.J;
        builder.x = defaultClient.K;
        builder.y = defaultClient.L;
        builder.z = defaultClient.M;
        builder.A = defaultClient.N;
        builder.B = defaultClient.O;
        builder.C = defaultClient.P;
        interceptors.add((z_2) chain -> {
            try {
                return proceedUnchanged(chain);
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        });
        TimeUnit unit = TimeUnit.SECONDS;
        t_2.o("unit", unit);
        builder.y = c_2.b(240, unit);
        builder.x = c_2.b(240, unit);
        client = new f0_2(builder);
    }

    public static Retrofit initService() {
        if (retrofit == null) {
            a_2 logging = new a_2();
            logging.a = 4;
            e0_2 builder = new e0_2();
            TimeUnit unit = TimeUnit.SECONDS;
            t_2.o("unit", unit);
            builder.x = c_2.b(30, unit);
            builder.y = c_2.b(30, unit);
            builder.z = c_2.b(30, unit);
            builder.f = true;
            builder.c.add(logging);
            f0_2 client = new f0_2(builder);
            retrofit = new Retrofit.Builder().baseUrl("https://backend.example/").client(client).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    // Passes the request on to the chain unchanged
    private static o0_2 proceedUnchanged(y_2 chain) throws IOException {
        i0_2 request = ((f_2) chain).f;
        return ((f_2) chain).b(request);
    }

    // Rethrows a checked exception through an interface that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
