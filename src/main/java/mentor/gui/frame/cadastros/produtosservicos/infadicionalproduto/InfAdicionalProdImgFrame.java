/*
 * Reuses the inherited image screen for InfAdicionalProdImg by overriding its four record hooks;
 * the inherited getDAO follows novoItem, so it targets this type as well.
 */
package mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto;

import com.touchcomp.basementor.model.vo.InfAdicionalProdImg;

import mentor.gui.frame.cadastros.pessoas.InfAdicionalPesImgFrame;

/**
 * The images of the additional information of a product, kept as those of a person.
 */
public class InfAdicionalProdImgFrame extends InfAdicionalPesImgFrame {

    @Override
    protected Object novoItem() {
        // All hooks must agree on this type, since each casts the item it receives to
        // InfAdicionalProdImg.
        return new InfAdicionalProdImg();
    }

    @Override
    protected String getDescricao(Object item) {
        return ((InfAdicionalProdImg) item).getDescricao();
    }

    @Override
    protected byte[] getImagem(Object item) {
        return ((InfAdicionalProdImg) item).getImagem();
    }

    @Override
    protected void setDados(Object item, String descricao, byte[] imagem) {
        ((InfAdicionalProdImg) item).setDescricao(descricao);
        ((InfAdicionalProdImg) item).setImagem(imagem);
    }
}
