// Stands for Koin's KoinApplication under its shrunk name: a = modules(list).
package ib;

import java.util.List;

public abstract class a_2 {
    public abstract void a(List modules);
}
