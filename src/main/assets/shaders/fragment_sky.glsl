precision mediump float;
varying float v_up;
varying float v_night;
void main() {
    vec3 horizon = mix(vec3(0.564, 0.792, 0.976), vec3(0.11, 0.14, 0.17), v_night);
    vec3 zenith = mix(vec3(0.25, 0.5, 0.9), vec3(0.02, 0.03, 0.06), v_night);
    gl_FragColor = vec4(mix(horizon, zenith, clamp(v_up, 0.0, 1.0)), 1.0);
}
