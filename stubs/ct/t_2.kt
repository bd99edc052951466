package ct

/** A shrunk value holder under a renamed name no jar has, as the Moloco web view ad makes it: an int (the playback's start position). */
class t_2(@JvmField var value: Int)
