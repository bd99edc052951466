precision mediump float;
uniform sampler2D u_diffuseTexture;
uniform vec4 u_fogColor;
uniform float u_distanceFogEnabled;
uniform vec2 u_fogWindow;
uniform float u_night;
uniform float u_cutoffTop;
uniform float u_cutoffBottom;
uniform float u_opacity;
varying vec2 v_texCoord;
varying float v_shade;
varying float v_distance;
varying float v_height;
void main() {
#ifdef FIXED_VIEWER_LIGHTING
    if (u_cutoffTop > u_cutoffBottom && (v_height > u_cutoffTop || v_height < u_cutoffBottom)) discard;
#endif
    vec4 color = texture2D(u_diffuseTexture, v_texCoord);
    if (color.a < 0.1) discard;
    color.rgb *= v_shade;
    float fog = 0.0;
    if (u_distanceFogEnabled > 0.5 && u_fogWindow.y > u_fogWindow.x) {
        fog = clamp((v_distance - u_fogWindow.x) / (u_fogWindow.y - u_fogWindow.x), 0.0, 1.0);
    }
    gl_FragColor = vec4(mix(color.rgb, u_fogColor.rgb, fog), color.a * (u_opacity > 0.0 ? u_opacity : 1.0));
}
