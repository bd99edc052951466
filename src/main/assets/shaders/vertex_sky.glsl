// The sky behind perspective views: one triangle over the screen; v_up is the view ray's height.
attribute vec2 a_position;
uniform vec4 u_skyParams;
uniform vec2 u_skySize;
varying float v_up;
varying float v_night;
void main() {
    v_up = u_skyParams.x + a_position.x * u_skyParams.y + a_position.y * u_skyParams.z;
    v_night = u_skyParams.w;
    gl_Position = vec4(a_position, 0.999, 1.0);
}
