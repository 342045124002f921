/*
 * Seeds, in one unit of work, an inspection type, a numbering control from 7000 to 7999, a CIV
 * numbered 7500 and a disuse from 7800 to 7850. On a new CIV disuse it then types three ranges,
 * saves each, and compares the collected messages and the ranges stored for the control. All three
 * ranges lie within the control, so no out-of-range message is expected. The finally block deletes
 * the control's disuses first, then the seeded CIV, control and type.
 */
package mentor.gui.frame.inspecaoveicular.inutilizacaociv;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Civ;
import com.touchcomp.basementor.model.vo.ControleNumeracaoInsp;
import com.touchcomp.basementor.model.vo.InutilizacaoCiv;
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

import org.junit.Test;

/**
 * The disuse of CIV numbers, opened from the menu: a range holding a CIV of the company and one
 * overlapping a disuse already saved are refused, saying so, and nothing is saved; a free range
 * within the numbering control's is saved.
 */
public class InutilizacaoCivFrameTest {

    @Test
    public void faixaSalvaSoSemCivNemOutraInutilizacao() throws Exception {
        TelasTeste.entrar();
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            TipoInspecao tipo = new TipoInspecao();
            tipo.setDescricao("Inspecao CIV");
            s.save(tipo);
            ControleNumeracaoInsp controle = new ControleNumeracaoInsp();
            controle.setDescricao("CIV serie B");
            controle.setEmpresa(StaticObjects.getLogedEmpresa());
            controle.setNrInicial(7000L);
            controle.setNrFinal(7999L);
            s.save(controle);
            Civ civ = new Civ();
            civ.setEmpresa(StaticObjects.getLogedEmpresa());
            civ.setNumeroCiv(7500L);
            s.save(civ);
            InutilizacaoCiv outra = new InutilizacaoCiv();
            outra.setEmpresa(StaticObjects.getLogedEmpresa());
            outra.setControleNumeracaoInsp(controle);
            outra.setNumeroInicial(7800L);
            outra.setNumeroFinal(7850L);
            s.save(outra);
            // Returned in the order the cleanup deletes them. The seeded disuse is left out,
            // because the bulk delete removes it.
            return new Object[]{civ, controle, tipo};
        });
        // Kept typed for the queries below and for the cleanup's bulk delete.
        ControleNumeracaoInsp controle = (ControleNumeracaoInsp) salvos[1];
        try {
            InutilizacaoCivFrame tela = abrir(InutilizacaoCivFrame.class);
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            // Both panels are set directly, since no inspection option links this type to the
            // control.
            naEdt(() -> {
                ((SearchEntityFrame) campo(tela, "pnlTipoInspecao")).setAndShowCurrentObject(salvos[2]);
                ((SearchEntityFrame) campo(tela, "pnlControleNumeracaoInspecao")).setAndShowCurrentObject(controle);
                ((ContatoDateTextField) campo(tela, "txtDataCancelamento")).setDate(new Date());
                ((ContatoTextArea) campo(tela, "txtMotivo")).setText("Formularios extraviados");
            });
            // Emptied so that only the messages from the three saves are compared.
            MENSAGENS.clear();
            // 7400-7600 holds the CIV 7500 and 7840-7900 overlaps the saved 7800-7850, while
            // 7200-7300 is free, so only the last is saved.
            for (long[] faixa : new long[][]{{7400, 7600}, {7840, 7900}, {7200, 7300}}) {
                naEdt(() -> {
                    ((ContatoLongTextField) campo(tela, "txtNrInicial")).setLong(faixa[0]);
                    ((ContatoLongTextField) campo(tela, "txtNrFinal")).setLong(faixa[1]);
                    botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick();
                });
            }
            assertEquals("[Existem CIV dentro da numeração informada!, Existem Inutilizações CIV que estão entre a numeração informada!]", MENSAGENS.toString());
            // Ordered by first number, so the new range comes before the seeded one.
            assertEquals("[7200-7300, 7800-7850]", CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select concat(i.numeroInicial, '-', i.numeroFinal)"
                    + " from InutilizacaoCiv i where i.controleNumeracaoInsp = :c order by i.numeroInicial").setEntity("c", controle).list()).toString());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // The disuses go first, because they reference the control deleted below.
                s.createQuery("delete from InutilizacaoCiv i where i.controleNumeracaoInsp = :c").setEntity("c", controle).executeUpdate();
                for (Object o : salvos) {
                    // merge gives this session an instance of each object saved earlier.
                    s.delete(s.merge(o));
                }
                return null;
            });
        }
    }
}
