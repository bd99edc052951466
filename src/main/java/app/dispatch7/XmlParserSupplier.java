/*
 * Pairs an XmlPullParser with a ph0 target and, when called as a Kotlin Function0, passes both to
 * one of eight static ph0 methods and returns that method's result. The same parser object is
 * passed on each call, so its position afterwards is wherever the chosen method leaves it.
 */
package app.dispatch7;

import com.inmobi.media.ph0;

import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function0;

public final class XmlParserSupplier implements Function0 {
    public final int type;
    public final XmlPullParser parser;
    public final ph0 target;

    public XmlParserSupplier(XmlPullParser parser, ph0 target, int type) {
        this.type = type;
        this.parser = parser;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Codes map 0 to g, 1 to h, 2 to c, 3 to d, 4 to f, 5 to a and 6 to b, and 7 or any
        // unknown code to e.
        switch (this.type) {
            case 0:
                result = ph0.g(this.parser, this.target);
                break;
            case 1:
                result = ph0.h(this.parser, this.target);
                break;
            case 2:
                result = ph0.c(this.parser, this.target);
                break;
            case 3:
                result = ph0.d(this.parser, this.target);
                break;
            case 4:
                result = ph0.f(this.parser, this.target);
                break;
            case 5:
                result = ph0.a(this.parser, this.target);
                break;
            case 6:
                result = ph0.b(this.parser, this.target);
                break;
            case 7:
            default:
                result = ph0.e(this.parser, this.target);
                break;
        }
        return result;
    }
}
