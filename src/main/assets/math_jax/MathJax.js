/*
 * Stands in for MathJax v2, which is not bundled: it gives the pages MathJax.Hub with Config,
 * Queue and Typeset. Typeset only drops the TeX delimiters ($...$, $$...$$, \(...\)), so a formula
 * shows as its plain source text.
 */
var MathJax = {
    Hub: {
        config: {},
        Config: function (config) {
            this.config = config;
        },
        Typeset: function () {
            var elements = document.querySelectorAll("#LaTexFormula, .math_jax_font");
            for (var i = 0; i < elements.length; i++) {
                elements[i].innerHTML = elements[i].innerHTML
                    .replace(/\$\$?([^$]*)\$\$?/g, "$1")
                    .replace(/\\\(|\\\)/g, "");
            }
        },
        /* Runs each item now, in order: a function, or [name, object, args...], or [function, args...]. */
        Queue: function () {
            for (var i = 0; i < arguments.length; i++) {
                var item = arguments[i];
                if (typeof item === "function") {
                    item();
                } else if (typeof item[0] === "string") {
                    item[1][item[0]].apply(item[1], item.slice(2));
                } else {
                    item[0].apply(null, item.slice(1));
                }
            }
        }
    }
};
