package app.graphql

import app.graphql.adapters.DeleteProfilePictureAdapter
import app.graphql.adapters.SessionInputAdapter
import app.trading.input.DeleteProfilePictureInput
import e4.c_2
import e4.h_2
import e4.r_2
import e4.t_2
import e4.u_2
import i4.e_2

data class DeleteUserProfilePictureMutation(
    val input: DeleteProfilePictureInput
) : r_2<DeleteUserProfilePictureMutation.Data> {
    // Response adapter
    override fun a(): t_2<Data> =
            c_2.d(DeleteProfilePictureAdapter)

    // Writes the operation variables
    override fun b(writer: e_2, customScalarAdapters: h_2) {
        // The key must match $input, typed DeleteUserProfilePictureInput! in the document. Because
        // that type is non-null, input is always written.
        writer.I0("input")
        c_2.d(SessionInputAdapter).b(writer, customScalarAdapters, input)
    }

    // Operation id
    override fun c(): String =
        "644f7ab96217190c32e4b94ec0c04c365166bb62848f848844c1ed8a9549f1c8"

    // Operation document
    override fun d(): String =
        "mutation deleteUserProfilePicture(\$input: DeleteUserProfilePictureInput!) { deleteUserProfilePicture(input: \$input) { result } }"

    override fun name(): String = "deleteUserProfilePicture"

    /**
     * A null deleteUserProfilePicture is not the same as result = false.
     */
    data class Data(
        val deleteUserProfilePicture: DeleteUserProfilePicture?,
    ) : u_2.a_2

    data class DeleteUserProfilePicture(
        val result: Boolean,
    )
}
