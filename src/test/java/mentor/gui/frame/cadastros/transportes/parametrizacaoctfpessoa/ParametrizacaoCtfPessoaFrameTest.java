/*
 * Drives the CTF person parametrization screen end to end against the database. One unit of work
 * seeds a requisition nature, two people and an existing parametrization that already holds one of
 * them. The test then opens the screen, picks the free person twice and the used person once
 * through the finder, and checks both the single refusal message and the people saved. The finally
 * block deletes every seeded row and any parametrization the screen saved, so later runs start
 * from the same state even when an assertion fails.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa;

import static mentor.gui.TelasTeste.MENSAGENS;
import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtfPessoa;
import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;

import java.util.ArrayList;
import java.util.Collections;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;
import org.junit.Test;

/**
 * The CTF parametrization of people, opened from the menu: the people picked in the finder come
 * in once each, one already in another parametrization is refused, naming it, and the
 * parametrization is saved with the people taken.
 */
public class ParametrizacaoCtfPessoaFrameTest {

    @Test
    public void pessoaSoEmUmaParametrizacao() throws Exception {
        TelasTeste.entrar();
        // The nanoTime suffix makes names unique per run, so the finder lookups and the queries
        // below match only this run's rows.
        String sufixo = String.valueOf(System.nanoTime());
        // Records whether a search definition for Pessoa already existed. Using the finder may
        // create one, and the cleanup removes it and its user preferences only when it was not
        // there before.
        boolean buscaExistia = CoreBdUtil.getInstance().executeWork(s -> !s.createQuery("from SearchClass c where c.voClass = :c")
                .setParameter("c", Pessoa.class.getName()).list().isEmpty());
        // The array order (nature, used person, free person, existing parametrization) matters:
        // the queries read indices 0 and 3, and the cleanup walks indices 2 down to 0.
        Object[] salvos = CoreBdUtil.getInstance().executeWork(s -> {
            NaturezaRequisicao natureza = new NaturezaRequisicao();
            natureza.setDescricao("ABASTECIMENTO " + sufixo);
            s.save(natureza);
            Pessoa usada = pessoa(s, "MOTORISTA USADO " + sufixo);
            Pessoa livre = pessoa(s, "MOTORISTA LIVRE " + sufixo);
            ParametrizacaoCtfPessoa outra = new ParametrizacaoCtfPessoa();
            outra.setEmpresa(StaticObjects.getLogedEmpresa());
            outra.setNaturezaRequisicao(natureza);
            ParametrizacaoNaturezaRequisicaoPessoa vinculo = new ParametrizacaoNaturezaRequisicaoPessoa();
            vinculo.setParametrizacaoCtfPessoa(outra);
            vinculo.setPessoa(usada);
            // The link is wrapped in an ArrayList because Collections.singletonList is immutable.
            outra.setParametrizacaoNaturezaRequisicaoPessoa(new ArrayList<>(Collections.singletonList(vinculo)));
            s.save(outra);
            return new Object[]{natureza, usada, livre, outra};
        });
        Pessoa usada = (Pessoa) salvos[1];
        Pessoa livre = (Pessoa) salvos[2];
        try {
            ParametrizacaoCtfPessoaFrame tela = abrir(ParametrizacaoCtfPessoaFrame.class);
            naEdt(() -> {
                // Clicking "Novo" first puts the screen in insert mode before the nature is set on
                // its finder field.
                botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Novo [Alt + 1]").doClick();
                ((SearchEntityFrame) campo(tela, "pnlNaturezaRequisicao")).setAndShowCurrentObject(salvos[0]);
            });
            // Messages are cleared so that only those raised by the three picks below are
            // compared.
            MENSAGENS.clear();
            // The free person comes twice to check that the repeat is dropped without any message.
            // The used person comes once and must cause exactly one refusal naming its id and
            // name.
            for (Pessoa p : new Pessoa[]{livre, livre, usada}) {
                TelasTeste.escolherNoFinder(Pessoa.class, "nome", p.getNome());
                naEdt(() -> ((ContatoButton) campo(tela, "btnPesquisarPessoa")).doClick());
            }
            assertEquals("[Estas Pessoas já estão sendo usado em outra Parametrização CTF Pessoa: [" + usada.getIdentificador() + " - " + usada.getNome() + "]]",
                    MENSAGENS.toString());
            naEdt(() -> botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), "Salvar [Alt + 3]").doClick());
            // Excluding the seeded parametrization leaves only the one the screen saved. Its
            // people must be exactly the free person, once. The message list is the failure text,
            // so any dialog raised on save shows up.
            assertEquals(MENSAGENS.toString(), "[" + livre.getNome() + "]", CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select v.pessoa.nome"
                    + " from ParametrizacaoNaturezaRequisicaoPessoa v where v.parametrizacaoCtfPessoa.naturezaRequisicao = :n and v.parametrizacaoCtfPessoa <> :o")
                    .setParameter("n", salvos[0]).setParameter("o", salvos[3]).list()).toString());
        } finally {
            CoreBdUtil.getInstance().executeWork(s -> {
                // Every parametrization of the nature is deleted, including the one saved by the
                // screen, because they refer to the nature and the people removed next.
                for (Object o : s.createQuery("from ParametrizacaoCtfPessoa p where p.naturezaRequisicao = :n").setParameter("n", salvos[0]).list()) {
                    s.delete(o);
                }
                // Flushing sends the parametrization deletes to the database before the people and
                // nature they reference are deleted.
                s.flush();
                // Goes from index 2 to 0: free person, used person, then nature. Merge attaches
                // the objects saved in the other unit of work. Each person's Complemento is
                // deleted after the person that refers to it.
                for (int i = 2; i >= 0; i--) {
                    s.delete(s.merge(salvos[i]));
                    if (salvos[i] instanceof Pessoa) {
                        s.delete(s.merge(((Pessoa) salvos[i]).getComplemento()));
                    }
                }
                if (!buscaExistia) {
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
     * Saves the Complemento before the person that references it. Both seeded people get the same
     * CNPJ.
     */
    private static Pessoa pessoa(Session s, String nome) {
        Complemento c = new Complemento();
        c.setCnpj("11222333000181");
        s.save(c);
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setComplemento(c);
        p.setAtivo((short) 1);
        s.save(p);
        return p;
    }
}
