package mentor.gui.frame.estoque.centroestoque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import com.touchcomp.basementor.model.vo.EmpresaDados;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The stock centre on its screen opened from the menu, for a company whose centres are coded in
 * two levels (mask NN.nn).
 */
public class CentroEstoqueFrameTest {

    /**
     * The code checked before saving: a letter where the mask asks a digit is refused, a second
     * level code whose first level centre does not exist is refused, and a first level code ending
     * in zeros passes as a synthetic centre of level 1.
     */
    @Test
    public void codigoPelaMascaraENiveisDaEmpresa() throws Exception {
        TelasTeste.entrar();
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        String mascara = dados.getMascaraCodigoCentroEstoque();
        Integer niveis = dados.getNumeroNiveisCentroEstoque();
        dados.setMascaraCodigoCentroEstoque("NN.nn");
        dados.setNumeroNiveisCentroEstoque(2);
        List<String> vistos = new ArrayList<>();
        try {
            CentroEstoqueFrame tela = TelasTeste.abrir(CentroEstoqueFrame.class);
            TelasTeste.naEdt(() -> {
                tela.clearScreen();
                tela.newAction();
                TelasTeste.<ContatoTextField>campo(tela, "txtDescricao").setText("Deposito central");
                TelasTeste.<ContatoRadioButton>campo(tela, "rdbProprio").setSelected(true);
                for (String codigo : new String[]{"98.A1", "98.01", "98.00"}) {
                    TelasTeste.MENSAGENS.clear();
                    TelasTeste.<ContatoMaskTextField>campo(tela, "txtCodigo").setText(codigo);
                    tela.screenToCurrentObject();
                    boolean valido = tela.isValidBeforeSave();
                    // the code field's own check on losing the focus, which the window manager may fire
                    // meanwhile, is not the save's
                    TelasTeste.MENSAGENS.remove("Código inválido.");
                    vistos.add(valido + " " + TelasTeste.MENSAGENS);
                }
                vistos.add(TelasTeste.<ContatoShortTextField>campo(tela, "txtNivelCodigoCentEst").getShort() + " "
                        + TelasTeste.<ContatoRadioButton>campo(tela, "rdbSintetico").isSelected());
            });
        } finally {
            dados.setMascaraCodigoCentroEstoque(mascara);
            dados.setNumeroNiveisCentroEstoque(niveis);
        }
        assertEquals(Arrays.asList("false [Código Centro de Estoque não é a máscara informada,(NN.nn)!]",
                "false [Erro ao validar o centro de estoque:\nNão existe centro de estoque superior ao informado.98.00]", "true []", "1 true"), vistos);
    }

    /**
     * A centre saved with negative stock allowed by value comes back from the database with that
     * box ticked.
     */
    @Test
    public void estoqueNegativoPorValorSalvoERelido() throws Exception {
        TelasTeste.entrar();
        CentroEstoqueFrame tela = TelasTeste.abrir(CentroEstoqueFrame.class);
        CentroEstoque[] salvo = new CentroEstoque[1];
        TelasTeste.MENSAGENS.clear();
        try {
            TelasTeste.naEdt(() -> {
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                TelasTeste.<ContatoTextField>campo(tela, "txtDescricao").setText("Deposito negativo por valor");
                TelasTeste.<ContatoRadioButton>campo(tela, "rdbProprio").setSelected(true);
                TelasTeste.<ContatoCheckBox>campo(tela, "chcPermitirEstNegativoVlr").setSelected(true);
                TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                salvo[0] = (CentroEstoque) tela.getCurrentObject();
                tela.findFromPrimaryKey(salvo[0].getIdentificador());
            });
            assertNotNull(TelasTeste.MENSAGENS.toString(), salvo[0].getIdentificador());
            assertTrue(TelasTeste.<ContatoCheckBox>campo(tela, "chcPermitirEstNegativoVlr").isSelected());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> s.createQuery("delete from CentroEstoque c where c.descricao = 'DEPOSITO NEGATIVO POR VALOR'").executeUpdate());
        }
    }
}
