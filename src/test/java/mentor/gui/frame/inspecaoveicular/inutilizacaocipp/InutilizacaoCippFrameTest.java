/*
 * Seeds, once for the class, an inspection type, a numbering control from 1000 to 1999 for the
 * logged company, and the inspection option that links the two, kept in static fields used by both
 * tests. One test finds the type on the CIPP disuse screen and checks that the control panel gets
 * the linked control. The other seeds a CIPP numbered 1500 and a disuse from 1800 to 1850, then
 * types four ranges on a new disuse and saves each. It compares the collected messages and the
 * ranges stored for the control, and deletes its seeded rows in a finally block.
 */
package mentor.gui.frame.inspecaoveicular.inutilizacaocipp;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.touchcomp.basementor.model.vo.Cipp;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.InutilizacaoCipp;
import com.touchcomp.basementor.model.vo.OpcoesInspecaoTipoInspecaoContNumeracao;
import com.touchcomp.basementor.model.vo.TipoInspecao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;

import java.util.Date;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The disuse of CIPP numbers, opened from the menu: the inspection type found on the screen brings
 * the numbering control that the inspection options give to that type for the logged company.
 */
public class InutilizacaoCippFrameTest {

    /**
     * Set in salvarOpcoes and read by both tests.
     */
    private static TipoInspecao tipo;
    private static ControleNumeracaoInsp controle;

    @BeforeClass
    public static void salvarOpcoes() throws Exception {
        TelasTeste.entrar();
        // All three rows are saved in one unit of work; the option row is what ties the type to
        // the control.
        CoreBdUtil.getInstance().executeWork(s -> {
            tipo = new TipoInspecao();
            tipo.setDescricao("Inspecao GNV");
            s.save(tipo);
            controle = new ControleNumeracaoInsp();
            controle.setDescricao("CIPP serie A");
            controle.setEmpresa(StaticObjects.getLogedEmpresa());
            controle.setNrInicial(1000L);
            controle.setNrFinal(1999L);
            s.save(controle);
            OpcoesInspecaoTipoInspecaoContNumeracao o = new OpcoesInspecaoTipoInspecaoContNumeracao();
            o.setTipoInspecao(tipo);
            o.setControleNumeracao(controle);
            s.save(o);
            return null;
        });
    }

    @Test
    public void tipoDeInspecaoEncontradoTrazSeuControleDeNumeracao() throws Exception {
        InutilizacaoCippFrame tela = abrir(InutilizacaoCippFrame.class);
        assertNotNull(tela);
        SearchEntityFrame pnlTipo = campo(tela, "pnlTipoInspecao");
        SearchEntityFrame pnlControle = campo(tela, "pnlControleNumeracaoInspecao");
        naEdt(() -> {
            pnlTipo.setCurrentObject(tipo);
            // Called directly, as the search panel calls it after finding an entity.
            tela.objectFindChanged(tipo, pnlTipo);
        });
        // Identifiers are compared because the panel may hold a different instance of the same
        // control.
        assertEquals(controle.getIdentificador(), ((ControleNumeracaoInsp) pnlControle.getCurrentObject()).getIdentificador());
    }

    /**
     * Saving a disuse: a range beyond the control's, one holding a CIPP of the company and one
     * overlapping a disuse already saved are each refused, saying so, and nothing is saved; a free
     * range within the control's is saved.
     */
    @Test
    public void faixaSalvaSoDentroDoControleESemCippNemOutraInutilizacao() throws Exception {
        // The second element needs no delete of its own, because the bulk delete in finally
        // removes every disuse of the control.
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            Cipp cipp = new Cipp();
            cipp.setEmpresa(StaticObjects.getLogedEmpresa());
            cipp.setNrCpp(1500L);
            s.save(cipp);
            InutilizacaoCipp outra = new InutilizacaoCipp();
            outra.setEmpresa(StaticObjects.getLogedEmpresa());
            outra.setControleNumeracaoInsp(controle);
            outra.setNumeroInicial(1800L);
            outra.setNumeroFinal(1850L);
            s.save(outra);
            return new Object[]{cipp, outra};
        });
        try {
            InutilizacaoCippFrame tela = abrir(InutilizacaoCippFrame.class);
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            SearchEntityFrame pnlTipo = campo(tela, "pnlTipoInspecao");
            SearchEntityFrame pnlControle = campo(tela, "pnlControleNumeracaoInspecao");
            naEdt(() -> {
                pnlTipo.setAndShowCurrentObject(tipo);
                // Set with setAndShow so the panels display the type and control as they would
                // after a search.
                pnlControle.setAndShowCurrentObject(controle);
                ((ContatoDateTextField) campo(tela, "txtDataCancelamento")).setDate(new Date());
                ((ContatoTextArea) campo(tela, "txtMotivo")).setText("Formularios danificados");
            });
            // Emptied so that only the messages from the four saves are compared.
            MENSAGENS.clear();
            // 900-1100 starts below the control's 1000, 1400-1600 holds the CIPP 1500, and
            // 1840-1900 overlaps the saved 1800-1850. Only 1200-1300 lies inside the control and
            // is free, so only it is saved.
            long[][] faixas = {{900, 1100}, {1400, 1600}, {1840, 1900}, {1200, 1300}};
            for (long[] faixa : faixas) {
                // Only the range changes between saves; the type, control, date and reason set
                // above stay in place.
                naEdt(() -> {
                    ((ContatoLongTextField) campo(tela, "txtNrInicial")).setLong(faixa[0]);
                    ((ContatoLongTextField) campo(tela, "txtNrFinal")).setLong(faixa[1]);
                    botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                });
            }
            assertEquals("[Número Inicial e Final informado não se encontra entre a numeração do Controle Numeração Inspeção informado!, "
                    + "Existem CIPP dentro da numeração informada!, Existem Inutilizações CIPP que estão entre a numeração informada!]", MENSAGENS.toString());
            // Ordered by first number, so the new range comes before the seeded one.
            assertEquals("[1200-1300, 1800-1850]", CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select concat(i.numeroInicial, '-', i.numeroFinal)"
                    + " from InutilizacaoCipp i where i.controleNumeracaoInsp = :c order by i.numeroInicial").setEntity("c", controle).list()).toString());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Removes the new disuse and the seeded one alike.
                s.createQuery("delete from InutilizacaoCipp i where i.controleNumeracaoInsp = :c").setEntity("c", controle).executeUpdate();
                // merge gives this session an instance of the CIPP saved earlier.
                s.delete(s.merge(salvos[0]));
                return null;
            });
        }
    }
}
