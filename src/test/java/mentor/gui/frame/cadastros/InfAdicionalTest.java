/*
 * Saves additional-information records through their screens and reads them back. salvar presses
 * Novo on the main toolbar, sets the owner in the named search panel and the child list in the
 * named panel, then presses Salvar, all inside one event-thread call. Each test first saves its
 * owner record with a run-specific name and then checks the saved record by its identifier in a
 * new session. Both records are deleted in a finally block.
 */
package mentor.gui.frame.cadastros;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.InfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.InfAdicionalPessoa;
import com.touchcomp.basementor.model.vo.InfAdicionalProdImg;
import com.touchcomp.basementor.model.vo.InfAdicionalProduto;
import com.touchcomp.basementor.model.vo.ItemInfAdicionalPesInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Arrays;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.pessoas.InfAdicionalPessoaFrame;
import mentor.gui.frame.cadastros.produtosservicos.infadicionalproduto.InfAdicionalProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The additional information of a product and of a person, saved on their screens opened from the
 * menu: the images and the technical sheets with their items are saved under the record.
 */
public class InfAdicionalTest {

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * busca and painel are field names on the screen; dono becomes the searched record and filho
     * the panel's only row. MENSAGENS is cleared so that a failed save's messages show in the
     * assertion text.
     */
    private static void salvar(BasePanel tela, String busca, Object dono, String painel, Object filho) throws Exception {
        MENSAGENS.clear();
        naEdt(() -> {
            // Novo comes first so the fields below are filled on a fresh record.
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((SearchEntityFrame) campo(tela, busca)).setAndShowCurrentObject(dono);
            ((BasePanel) campo(tela, painel)).setList(new ArrayList<>(Arrays.asList(filho)));
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
        });
    }

    @Test
    public void imagemDoProdutoSalvaComAInformacao() throws Exception {
        Produto produto = new Produto();
        // nanoTime in the name keeps products from separate runs apart.
        produto.setNome("PRENSA " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(produto));
        InfAdicionalProdImg imagem = new InfAdicionalProdImg();
        imagem.setDescricao("FRENTE");
        imagem.setImagem(new byte[]{1, 2, 3});
        InfAdicionalProdutoFrame tela = abrir(InfAdicionalProdutoFrame.class);
        salvar(tela, "pnlProduto", produto, "pnlImagem", imagem);
        // The screen's current object after Salvar; a null identifier means the save did not
        // happen, and the collected messages explain why.
        InfAdicionalProduto salvo = (InfAdicionalProduto) tela.getCurrentObject();
        try {
            assertNotNull(MENSAGENS.toString(), salvo.getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                // Read in a new session so the image list comes from the database rather than from
                // the screen's object.
                InfAdicionalProduto lido = s.get(InfAdicionalProduto.class, salvo.getIdentificador());
                assertEquals(produto, lido.getProduto());
                assertEquals(1, lido.getInfAdicionalProdImg().size());
                assertEquals("FRENTE", lido.getInfAdicionalProdImg().get(0).getDescricao());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The information record refers to the product, so it is deleted first.
                s.delete(s.get(InfAdicionalProduto.class, salvo.getIdentificador()));
                s.delete(s.merge(produto));
                return null;
            });
        }
    }

    @Test
    public void fichaDaPessoaSalvaComSeusItens() throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("PESSOA DA FICHA " + System.nanoTime());
        CoreBdUtil.getInstance().executeWork(s -> s.save(pessoa));
        InfAdicionalPesInf ficha = new InfAdicionalPesInf();
        ItemInfAdicionalPesInf item = new ItemInfAdicionalPesInf();
        item.setChave("ALTURA");
        item.setValor("1,80");
        // The sheet holds one item, and the test checks that item's value through the saved sheet.
        ficha.setItemInfAdicionalPesInf(new ArrayList<>(Arrays.asList(item)));
        InfAdicionalPessoaFrame tela = abrir(InfAdicionalPessoaFrame.class);
        salvar(tela, "pnlPessoa", pessoa, "pnlEspecificacoes", ficha);
        InfAdicionalPessoa salvo = (InfAdicionalPessoa) tela.getCurrentObject();
        try {
            assertNotNull(MENSAGENS.toString(), salvo.getIdentificador());
            CoreBdUtil.getInstance().executeWork(s -> {
                InfAdicionalPessoa lido = s.get(InfAdicionalPessoa.class, salvo.getIdentificador());
                assertEquals(pessoa, lido.getPessoa());
                assertEquals(1, lido.getInfAdicionalPesInf().size());
                assertEquals("1,80", lido.getInfAdicionalPesInf().get(0).getItemInfAdicionalPesInf().get(0).getValor());
                return null;
            });
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The information record refers to the person, so it is deleted first.
                s.delete(s.get(InfAdicionalPessoa.class, salvo.getIdentificador()));
                s.delete(s.merge(pessoa));
                return null;
            });
        }
    }
}
