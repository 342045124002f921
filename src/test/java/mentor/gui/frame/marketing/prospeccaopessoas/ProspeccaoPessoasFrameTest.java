/*
 * Drives the phase, origin, person and prospection screens in turn and checks the database after
 * each step with HQL counts. First it saves two commercial phases and an origin, and makes the
 * VENDEDOR and CLIENTE people through NovaInstalacaoTest.pessoaNoPapel. Then it builds the same
 * prospection twice, each time adding two events through the event panel's own toolbar, and
 * cancels the first round and saves the second. Every typed description ends in MARCA, which
 * contar and apagar match with like, so counts and cleanup see only this run's rows.
 */
package mentor.gui.frame.marketing.prospeccaopessoas;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.OrigemProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvt;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.NovaInstalacaoTest;
import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.junit.Test;

/**
 * The prospection of a person, as a new user does it: the commercial phases registered on their
 * screen (one refused without its description), an origin, a representative and the person
 * prospected on theirs; the prospection with two events in those phases saved and read back with
 * them, its phase the latest event's. An event's Confirm saves nothing by itself, and a
 * prospection cancelled leaves no event or relationship behind.
 */
public class ProspeccaoPessoasFrameTest {

    /**
     * This suffix is appended to every description, observation and subject typed. contar and
     * apagar bind it as '%' + MARCA.
     */
    private static final String MARCA = String.valueOf(System.nanoTime());

    @Test
    public void prospeccaoSalvaComSeusEventosNasFasesCadastradas() throws Exception {
        TelasTeste.entrar();
        // The identifiers of the saved phases, plus the origin's identifier in a one-slot array
        // the lambdas can write to. The finally block hands both to apagar even when the test
        // stops midway.
        List<Long> fases = new ArrayList<>();
        Long[] origem = new Long[1];
        try {
            FaseComercialFrame telaFase = abrir(FaseComercialFrame.class);
            barra("Novo [Alt + 1]");
            // Cleared right before Salvar so that the next assertion sees only the message about
            // the empty description.
            MENSAGENS.clear();
            barra("Salvar [Alt + 3]");
            assertEquals("[Campo descrição é obrigatório.]", MENSAGENS.toString());
            // The first pass types into the record left by the earlier Novo, after the refused
            // save. Each pass reads the saved identifier and then opens a new record for the next
            // phase.
            for (String fase : new String[]{"CONTATO " + MARCA, "PROPOSTA " + MARCA}) {
                naEdt(() -> ((ContatoTextField) campo(telaFase, "txtDescricao")).setText(fase));
                barra("Salvar [Alt + 3]");
                fases.add(((FaseComercial) telaFase.getCurrentObject()).getIdentificador());
                barra("Novo [Alt + 1]");
            }
            // Both phase descriptions end in MARCA, so exactly two rows match, which shows the
            // refused save added none.
            assertEquals(2L, contar("select count(f) from FaseComercial f where f.descricao like :m"));

            OrigemProspeccaoPessoasFrame telaOrigem = abrir(OrigemProspeccaoPessoasFrame.class);
            barra("Novo [Alt + 1]");
            naEdt(() -> ((ContatoTextField) campo(telaOrigem, "txtDescricao")).setText("FEIRA " + MARCA));
            barra("Salvar [Alt + 3]");
            origem[0] = ((OrigemProspeccaoPessoas) telaOrigem.getCurrentObject()).getIdentificador();
            NovaInstalacaoTest.pessoaNoPapel("VENDEDOR " + MARCA, 1);
            barra("Salvar [Alt + 3]");
            NovaInstalacaoTest.pessoaNoPapel("CLIENTE " + MARCA, -1);
            // This is the number of events already stored before the prospection screen opens.
            // Later counts must equal it until the save, and then equal it plus two.
            long eventos = contar("select count(e) from ProspeccaoPessoasEvt e");

            ProspeccaoPessoasFrame tela = abrir(ProspeccaoPessoasFrame.class);
            ProspeccaoPessoasEventoFrame pnlEventos = campo(tela, "pnlEventos");
            ContatoToolbarItens itens = pnlEventos.getContatoToolbarItens();
            // Round 0 ends in Cancelar and round 1 in Salvar, so the final counts also prove that
            // the cancelled round stored nothing.
            for (int vez = 0; vez < 2; vez++) {
                barra("Novo [Alt + 1]");
                MENSAGENS.clear();
                TelasTeste.escolherNoFinder(Pessoa.class, "nome", "CLIENTE " + MARCA);
                naEdt(() -> ((ContatoButton) campo(tela, "btnPesquisarPessoa")).doClick());
                NovaInstalacaoTest.pesquisar(tela, "pnlRepresentante", Representante.class, "pessoa.nome", "VENDEDOR " + MARCA);
                naEdt(() -> {
                    ((ContatoTextField) campo(tela, "txtObservacao")).setText("INDICACAO " + MARCA);
                    ContatoComboBox origens = campo(campo(tela, "cmbOrigemProspeccao"), "contatoComboBox");
                    escolher(origens, "FEIRA " + MARCA);
                });
                // Events are entered in reverse date order: PROPOSTA on day 10 first, then CONTATO
                // on day 3. If the saved prospection shows PROPOSTA and day 10, it took its phase
                // from the latest event, not from the last one entered.
                String[] fasesEventos = {"PROPOSTA ", "CONTATO "};
                int[] dias = {10, 3};
                for (int i = 0; i < 2; i++) {
                    // Effectively final copy of i for use inside the lambda.
                    int n = i;
                    naEdt(() -> {
                        itens.getBtnNew().doClick();
                        ((ContatoDateTextField) campo(pnlEventos, "txtDataEvento")).setDate(DateUtil.intToDate(2026, 12, dias[n]));
                        escolher(campo(pnlEventos, "cmbFaseComercial"), fasesEventos[n] + MARCA);
                        ((ContatoTextField) campo(pnlEventos, "txtAssunto")).setText("VISITA " + n + " " + MARCA);
                        itens.getBtnConfirm().doClick();
                    });
                    // After each Confirm, the event count must still be the base count and no
                    // RelacionamentoPessoa with MARCA may exist. The messages are added to the
                    // failure text to show why.
                    assertEquals("an event's Confirm saves no row by itself " + MENSAGENS, eventos,
                            contar("select count(e) from ProspeccaoPessoasEvt e"));
                    assertEquals(0L, contar("select count(r) from RelacionamentoPessoa r where r.assunto like :m"));
                }
                // No message may have come up in this round since the clear, whether from the
                // searches or from the two Confirms.
                assertEquals("[]", MENSAGENS.toString());
                barra(vez == 0 ? "Cancelar [Alt + 4]" : "Salvar [Alt + 3]");
            }
            // One prospection with the INDICACAO + MARCA observation: the saved round's only,
            // since the cancelled round left none.
            assertEquals(MENSAGENS.toString(), 1L, contar("select count(p) from ProspeccaoPessoas p where p.observacao like :m"));
            assertEquals("the cancelled prospection left no event", eventos + 2, contar("select count(e) from ProspeccaoPessoasEvt e"));
            // Each saved event brings its own RelacionamentoPessoa, whose assunto carries MARCA,
            // so there are two.
            assertEquals(2L, contar("select count(r) from RelacionamentoPessoa r where r.assunto like :m"));
            CoreBdUtil.getInstance().executeWork(s -> {
                // uniqueResult throws when more than one row matches; the count of 1 checked above
                // rules that out.
                ProspeccaoPessoas lida = (ProspeccaoPessoas) s.createQuery("from ProspeccaoPessoas p where p.observacao like :m")
                        .setParameter("m", "%" + MARCA).uniqueResult();
                assertEquals("the latest event's phase", "PROPOSTA " + MARCA, lida.getFaseComercial().getDescricao());
                // Compared by getTime. The latest event date is day 10, the PROPOSTA event's, even
                // though it was entered first.
                assertEquals(DateUtil.intToDate(2026, 12, 10).getTime(), lida.getDataUltEvento().getTime());
                assertEquals("CLIENTE " + MARCA, lida.getPessoa().getNome());
                List<String> lidos = new ArrayList<>();
                for (ProspeccaoPessoasEvt e : lida.getEventosProspeccao()) {
                    lidos.add(e.getFaseComercial().getDescricao() + "/" + e.getRelacionamentoPessoa().getAssunto() + "/"
                            + e.getRelacionamentoPessoa().getPessoa().getNome());
                }
                // Sorted by natural order so that the check does not depend on the collection's
                // order. CONTATO sorts before PROPOSTA.
                lidos.sort(null);
                assertEquals("[CONTATO " + MARCA + "/VISITA 1 " + MARCA + "/CLIENTE " + MARCA
                        + ", PROPOSTA " + MARCA + "/VISITA 0 " + MARCA + "/CLIENTE " + MARCA + "]", lidos.toString());
                return null;
            });
        } finally {
            // Runs whether or not an assertion failed, so a partial run is cleaned up as well.
            apagar(fases, origem[0]);
        }
    }

    private static void barra(String botao) throws Exception {
        // Clicks the named button on the main frame's toolbar on the event thread. The test uses
        // it for every screen it opens.
        naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), botao).doClick());
    }

    /**
     * Chooses the item of the combo shown as the text.
     */
    private static void escolher(ContatoComboBox combo, String texto) {
        // Matches by each item's String.valueOf. If several items match, the last one stays
        // selected; if none matches, the assertion below fails.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (texto.equals(String.valueOf(combo.getItemAt(i)))) {
                combo.setSelectedIndex(i);
            }
        }
        assertEquals(texto, String.valueOf(combo.getSelectedItem()));
    }

    private static long contar(String hql) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            org.hibernate.query.Query q = s.createQuery(hql);
            // Binds :m only when the query names it, so the same helper also serves the count of
            // all events. The count comes back as a Long.
            return (Long) (hql.contains(":m") ? q.setParameter("m", "%" + MARCA) : q).uniqueResult();
        });
    }

    /**
     * What the test registered goes: the phases, the origin, the representative and both people.
     */
    private static void apagar(List<Long> fases, Long origem) throws Exception {
        // Prospections and their events are deleted before the phases and the origin they point
        // to, and representatives before their people.
        CoreBdUtil.getInstance().executeWork(s -> {
            for (Object o : s.createQuery("from ProspeccaoPessoas p where p.observacao like :m").setParameter("m", "%" + MARCA).list()) {
                s.delete(o);
            }
            // Events are also looked up through their relationship's assunto, apart from the
            // prospections deleted just above.
            for (Object o : s.createQuery("from ProspeccaoPessoasEvt e where e.relacionamentoPessoa.assunto like :m").setParameter("m", "%" + MARCA).list()) {
                s.delete(o);
            }
            for (Long f : fases) {
                s.delete(s.get(FaseComercial.class, f));
            }
            // Null when the test failed before the origin was saved.
            if (origem != null) {
                s.delete(s.get(OrigemProspeccaoPessoas.class, origem));
            }
            for (Object r : s.createQuery("from Representante r where r.pessoa.nome like :m").setParameter("m", "%" + MARCA).list()) {
                s.delete(r);
            }
            for (Object o : s.createQuery("from Pessoa p where p.nome like :m").setParameter("m", "%" + MARCA).list()) {
                Pessoa p = (Pessoa) o;
                // The person's LogPessoa rows are removed with a bulk HQL delete before the person
                // itself is deleted.
                s.createQuery("delete from LogPessoa l where l.pessoa = :p").setParameter("p", p).executeUpdate();
                s.delete(p);
                // The address and the complement are deleted after the person that points to them.
                s.delete(p.getEndereco());
                s.delete(p.getComplemento());
            }
            return null;
        });
    }
}
