/*
 * Seeds a contract with two calculations, one from 1 to 31 March 2001 and one from 20 March to 20
 * April. It then loads March 2001 on the group screen, expects only the first calculation, and
 * saves the group with its description. The ids of the saved group and of the seeded rows reach
 * cleanup through the static fields.
 */
package mentor.gui.frame.locacao.apuracaoleitura;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.ApuracaoLeituraProdutosAtivos;
import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoApurLeiProdAtivos;
import com.touchcomp.basementor.model.vo.GrupoApurLeiProdAtivosItem;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.GregorianCalendar;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The group of readings' calculations on the screen opened from the menu: loading a period brings
 * the calculations within it that no group holds, and the saved group keeps them and the
 * description typed.
 */
public class GrupoApurLeiProdAtivosFrameTest {

    private static ContratoLocacao contrato;
    /**
     * Wholly inside the loaded period, so the screen is expected to bring it.
     */
    private static ApuracaoLeituraProdutosAtivos dentro;
    /**
     * Starts inside the period but ends after it, so the screen is expected to leave it out.
     */
    private static ApuracaoLeituraProdutosAtivos fora;
    /**
     * Id of the saved group; it is null when saving failed, and cleanup then skips it.
     */
    private static Long grupo;

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            Empresa empresa = s.get(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador());
            contrato = new ContratoLocacao();
            s.save(contrato);
            dentro = apuracao(s, empresa, data(2001, 3, 1), data(2001, 3, 31));
            fora = apuracao(s, empresa, data(2001, 3, 20), data(2001, 4, 20));
            return null;
        });
    }

    @AfterClass
    public static void apagar() throws Exception {
        CoreBdUtil.getInstance().executeWork(s -> {
            // The group goes first and is flushed, since its items refer to the calculations
            // deleted next; the contract is last because both calculations refer to it.
            if (grupo != null) {
                s.delete(s.get(GrupoApurLeiProdAtivos.class, grupo));
                s.flush();
            }
            s.delete(s.get(ApuracaoLeituraProdutosAtivos.class, dentro.getIdentificador()));
            s.delete(s.get(ApuracaoLeituraProdutosAtivos.class, fora.getIdentificador()));
            s.delete(s.get(ContratoLocacao.class, contrato.getIdentificador()));
            return null;
        });
    }

    @Test
    public void carregaAsApuracoesDoPeriodoSemGrupoESalvaOGrupo() throws Exception {
        GrupoApurLeiProdAtivosFrame tela = abrir(GrupoApurLeiProdAtivosFrame.class);
        assertNotNull(tela);
        MentorTable tabela = campo(tela, "tblContratosApuracao");
        // On the event thread: New, then the description and the period, then the load button,
        // which comes after the period it works on.
        naEdt(() -> {
            botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
            ((ContatoTextField) campo(tela, "txtDescricao")).setText("LEITURAS DE MARCO");
            ((ContatoDateTextField) campo(tela, "txtDataInicial")).setDate(data(2001, 3, 1));
            ((ContatoDateTextField) campo(tela, "txtDataFinal")).setDate(data(2001, 3, 31));
            ((ContatoButton) campo(tela, "btnCarregarContratosApuracao")).doClick();
        });
        assertEquals(TelasTeste.MENSAGENS.toString(), 1, tabela.getObjects().size());
        // The one row is the calculation for 1 to 31 March; the one ending 20 April is not loaded.
        assertEquals(dentro.getIdentificador(), ((GrupoApurLeiProdAtivosItem) tabela.getObjects().get(0)).getApuracaoLeitura().getIdentificador());

        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
        grupo = ((GrupoApurLeiProdAtivos) tela.getCurrentObject()).getIdentificador();
        assertNotNull(TelasTeste.MENSAGENS.toString(), grupo);
        Session s = CoreBdUtil.getInstance().getSession();
        // Cleared so the saved group and its items are read back from the database.
        s.clear();
        GrupoApurLeiProdAtivos salvo = s.get(GrupoApurLeiProdAtivos.class, grupo);
        assertEquals("LEITURAS DE MARCO", salvo.getDescricao());
        assertEquals(1, salvo.getGrupoApurLeiProdAtivosItem().size());
        assertEquals(dentro.getIdentificador(), salvo.getGrupoApurLeiProdAtivosItem().get(0).getApuracaoLeitura().getIdentificador());
    }

    /**
     * Saves a calculation of the shared contract for the given period, with no group, and returns
     * it.
     */
    private static ApuracaoLeituraProdutosAtivos apuracao(Session s, Empresa empresa, Date inicio, Date fim) {
        ApuracaoLeituraProdutosAtivos a = new ApuracaoLeituraProdutosAtivos();
        a.setEmpresa(empresa);
        a.setContratoLocacao(contrato);
        a.setDataCadastro(new Date());
        a.setDataInicial(inicio);
        a.setDataFinal(fim);
        s.save(a);
        return a;
    }

    /**
     * The month counts from 1: data(2001, 3, 31) is 31 March 2001 at midnight.
     */
    private static Date data(int ano, int mes, int dia) {
        return new GregorianCalendar(ano, mes - 1, dia).getTime();
    }
}
