package mentor.others.pesquisa;

/**
 * The client that PedidoPesquisa's search reaches, for ReloadBaseSearchWithAnnotationsTest.
 */
public class ClientePesquisa {

    public String getNome() {
        return null;
    }
}
