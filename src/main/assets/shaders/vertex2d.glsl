// The top-down map: position, atlas coordinates and a shade a vertex.
attribute vec4 a_position;
attribute vec2 a_texCoord0;
attribute float a_shade;
uniform mat4 u_projViewTrans;
uniform vec4 u_cameraPosition;
varying vec2 v_texCoord;
varying float v_shade;
varying float v_distance;
varying float v_height;
void main() {
    v_texCoord = a_texCoord0;
    v_shade = a_shade;
    v_distance = distance(a_position.xz, u_cameraPosition.xz);
    v_height = a_position.y;
    gl_Position = u_projViewTrans * a_position;
}
