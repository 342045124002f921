package mentor.gui.frame.contabilidadefinanceira.integrandocustoprodvendido;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.esperar;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search of the cost of goods sold to post, on the screen opened from the menu: a period that
 * touches an integration already saved for the company is refused (BloqueioContabilDAO); a period
 * clear of them is searched.
 */
public class IntegrandoCustoProdVendidoFrameTest {

    private static final String AVISO = "Já existe uma Integração de Custo de Produto vendido no período informado.";
    private static final String NADA = "Não existem Custo de Produto vendido a ser contabilizado no período informado.";
    private static IntegracaoCustoProdVendido integracao;

    @BeforeClass
    public static void preparar() throws Exception {
        TelasTeste.entrar();
        integracao = new IntegracaoCustoProdVendido();
        integracao.setEmpresa(StaticObjects.getLogedEmpresa());
        integracao.setDataInicial(DateUtil.strToDate("01/03/2032", "dd/MM/yyyy"));
        integracao.setDataFinal(DateUtil.strToDate("31/03/2032", "dd/MM/yyyy"));
        integracao.setGerarContabil((short) 0);
        integracao.setGerarGerencial((short) 0);
        integracao.setGerarLancAnalitico((short) 0);
        CoreBdUtil.getInstance().executeWork(s -> s.save(integracao));
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            s.delete(s.merge(integracao));
            return null;
        });
    }

    private static List<String> pesquisar(IntegrandoCustoProdVendidoFrame tela, String inicio, String fim, String fimDaPesquisa) throws Exception {
        TelasTeste.MENSAGENS.clear();
        naEdt(() -> {
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(DateUtil.strToDate(inicio, "dd/MM/yyyy"));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(DateUtil.strToDate(fim, "dd/MM/yyyy"));
            ((ContatoButton) campo(tela, "btnPesquisarComunicados")).doClick();
        });
        assertTrue(TelasTeste.MENSAGENS.toString(), esperar(() -> TelasTeste.MENSAGENS.contains(fimDaPesquisa)));
        return new ArrayList<>(TelasTeste.MENSAGENS);
    }

    @Test
    public void periodoJaIntegradoRecusado() throws Exception {
        IntegrandoCustoProdVendidoFrame tela = abrir(IntegrandoCustoProdVendidoFrame.class);
        assertNotNull(tela);
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
        // The period's end falls inside the saved integration.
        assertEquals("[" + AVISO + "]", pesquisar(tela, "20/02/2032", "10/03/2032", AVISO).toString());
        assertEquals("[" + NADA + "]", pesquisar(tela, "01/05/2032", "03/05/2032", NADA).toString());
    }
}
