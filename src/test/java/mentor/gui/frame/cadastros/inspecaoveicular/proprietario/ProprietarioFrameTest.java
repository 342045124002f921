/*
 * Checks that choosing a vehicle owner's person through the finder accepts a person with both CNPJ
 * and state registration and refuses one without the registration. The test creates both people in
 * the database with unique names. It records whether a finder search for people already existed,
 * then drives the screen: Novo, pick in the finder, click the search button. Afterwards it deletes
 * the people, their complements and, only if the test created it, the people's search with its
 * user preferences.
 */
package mentor.gui.frame.cadastros.inspecaoveicular.proprietario;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;

import mentor.gui.TelasTeste;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.Test;

/**
 * The person of a vehicle owner picked in the finder from its screen: one with CNPJ and state
 * registration is shown; one without the registration is refused, saying so. The people's finder
 * is answered by name, the field the other tests search by; the people's search made here, when
 * there was none, goes with the user's option saved on it.
 */
public class ProprietarioFrameTest {

    @Test
    public void pessoaDoFinderSoComCnpjEInscricao() throws Exception {
        TelasTeste.entrar();
        // The nanoTime suffix keeps the two names unique, so the finder lookup by name matches
        // only the people made here and not rows left by earlier runs.
        String sufixo = String.valueOf(System.nanoTime());
        Pessoa semInscricao = pessoa("SEM INSCRICAO " + sufixo, null);
        Pessoa completa = pessoa("COMPLETA " + sufixo, "ISENTO");
        // Read before the screen opens, because opening the finder can create the search entry.
        // Cleanup uses this flag to drop only a search this run created.
        boolean buscaExistia = CoreBdUtil.getInstance().executeWork(s -> !s.createQuery("from SearchClass c where c.voClass = :c")
                .setParameter("c", Pessoa.class.getName()).list().isEmpty());
        try {
            ProprietarioFrame tela = abrir(ProprietarioFrame.class);
            naEdt(() -> TelasTeste.botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick());
            // Cleared after Novo so the assertion below sees only the message from the refused
            // person.
            TelasTeste.MENSAGENS.clear();
            // The finder choice is set up before the click that opens the finder, since the click
            // runs on the event thread and returns with the finder already answered.
            TelasTeste.escolherNoFinder(Pessoa.class, "nome", semInscricao.getNome());
            naEdt(() -> ((ContatoButton) campo(tela, "btnPesquisarPessoa")).doClick());
            assertEquals("[Pessoa sem Inscrição Estadual informada.]", TelasTeste.MENSAGENS.toString());
            // A refused person must leave the panel empty, not half-filled.
            assertNull(tela.getPnlPessoa().getCurrentObject());
            TelasTeste.escolherNoFinder(Pessoa.class, "nome", completa.getNome());
            naEdt(() -> ((ContatoButton) campo(tela, "btnPesquisarPessoa")).doClick());
            assertEquals(completa.getIdentificador(), ((Pessoa) tela.getPnlPessoa().getCurrentObject()).getIdentificador());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                for (Pessoa p : new Pessoa[]{semInscricao, completa}) {
                    s.delete(s.get(Pessoa.class, p.getIdentificador()));
                    // The complement is deleted after the person, because the person refers to it.
                    s.delete(s.get(Complemento.class, p.getComplemento().getIdentificador()));
                }
                if (!buscaExistia) {
                    // User preferences point at the search entry, so they go first. Deleting the
                    // SearchClass before them would break that reference.
                    for (Object o : s.createQuery("from SearchClassUserPref p where p.searchClass.voClass = :c").setParameter("c", Pessoa.class.getName()).list()) {
                        s.delete(o);
                    }
                    for (Object o : s.createQuery("from SearchClass c where c.voClass = :c").setParameter("c", Pessoa.class.getName()).list()) {
                        s.delete(o);
                    }
                }
                return null;
            });
        }
    }

    /**
     * Saves a complement with a fixed CNPJ and the given state registration (null means none),
     * then an active person that uses it. Both are saved in one unit of work and the saved person
     * is returned with its id set.
     */
    private static Pessoa pessoa(String nome, String inscricao) throws Exception {
        return CoreBdUtil.getInstance().executeWork(s -> {
            Complemento c = new Complemento();
            c.setCnpj("11222333000181");
            c.setInscEst(inscricao);
            s.save(c);
            Pessoa p = new Pessoa();
            p.setNome(nome);
            p.setComplemento(c);
            p.setAtivo((short) 1);
            s.save(p);
            return p;
        });
    }
}
