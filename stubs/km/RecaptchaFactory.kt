package km

/** Firebase Auth's maker of reCAPTCHA clients under a renamed name the tree uses (not rebuilt). */
interface RecaptchaFactory
