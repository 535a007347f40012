/*
 * Parses a ROM version string into three integers. Any text up to the first underscore is dropped,
 * and the rest is split on dots. A part that is missing or not numeric becomes 0, so construction
 * never throws. For example, "X_10.1" gives major 10, sub 1, phase 0.
 */
package app.os.rom

class EmUiVersion(version: String) {

    val major: Int
    val sub: Int
    val phase: Int

    override fun toString(): String {
        return "EmUIVersion(major=$major, sub=$sub, phase=$phase)"
    }

    init {
        // Only the first underscore counts, so in "A_B_3.0" the version part is "B_3.0" and major
        // fails to parse, giving 0.
        val index = version.indexOf("_")
        var versionPart = version
        if (index >= 0) {
            versionPart = try {
                version.substring(index + 1)
            } catch (e: Exception) {
                ""
            }
        }
        // An underscore at the end leaves an empty part, and all three numbers become 0.
        if (versionPart.isNotBlank()) {
            val split = versionPart.split(".")
            if (split.isNotEmpty()) {
                major = try {
                    split[0].toInt()
                } catch (e: Exception) {
                    0
                }
                sub = if (split.size > 1) {
                    try {
                        split[1].toInt()
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    0
                }
                phase = if (split.size > 2) {
                    try {
                        split[2].toInt()
                    } catch (e: Exception) {
                        0
                    }
                } else {
                    0
                }
            } else {
                major = 0
                sub = 0
                phase = 0
            }
        } else {
            major = 0
            sub = 0
            phase = 0
        }
    }
}
