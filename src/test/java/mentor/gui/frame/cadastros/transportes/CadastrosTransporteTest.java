/*
 * Opens a series of transport screens, plus the NF-e receiver acknowledgement, from the menu. Each
 * one is started with Novo, filled and saved from the toolbar, and the saved row is found by a
 * query. The id shown on screen must equal that row's id. A second test links one person to each
 * transport role through the person screen and expects exactly one role row for it. cnpj builds
 * valid CNPJ numbers for the people made here.
 */
package mentor.gui.frame.cadastros.transportes;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto.TipoCaracteristicaProdutoFrame;
import mentor.gui.frame.cadastros.transportes.situacaocte.SituacaoCteFrame;
import mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame;
import mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.FornecedoraImportacaoValeTransporteFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario.EvtNFeManifestoDestFrame;

import mentor.personalizacao.polar.tipoocorrencialancfrete.TipoOcorrenciaLancamentoFreteFrame;
import mentor.service.impl.FiscalTeste;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The transport registrations (and the NF-e receiver's acknowledgement) opened from the menu, each
 * filled on its screen and saved from the toolbar: the record is saved with what was typed
 * (descriptions in upper case) and shown back with its id.
 */
public class CadastrosTransporteTest {

    /**
     * Shared by every test in the class, with a leading space so typed descriptions read "text
     * 123...". It is also the source of the plate digits.
     */
    private static final String SUFIXO = " " + System.nanoTime();

    /**
     * Fills one screen after Novo and saves it. It may throw, because the screen lookups and saves
     * it calls declare checked exceptions.
     */
    interface Preencher {

        void em(BasePanel tela) throws Exception;
    }

    @BeforeClass
    public static void entrar() throws Exception {
        TelasTeste.entrar();
    }

    /**
     * The measure saved on the seeded CT-e units goes.
     */
    @AfterClass
    public static void apagar() throws Exception {
        // Only the CT-e measure type is removed here, matched by the uppercase description that
        // descricao stores.
        CoreBdUtil.getInstance().executeWork(s -> {
            s.createQuery("delete from TipoMedidaCargaCte t where t.descricao = :d").setParameter("d", ("peso bruto" + SUFIXO).toUpperCase()).executeUpdate();
            return null;
        });
    }

    @Test
    public void cadastrosSalvosPelaBarra() throws Exception {
        // Insertion order is kept, so the screens open and save in the order listed.
        Map<Class<? extends BasePanel>, Preencher> telas = new LinkedHashMap<>();
        telas.put(SituacaoCteFrame.class, t -> descricao(t, "SituacaoCte", "em viagem"));
        telas.put(TipoCaracteristicaProdutoFrame.class, t -> descricao(t, "TipoCaracteristicaProduto", "cor"));
        telas.put(FornecedoraImportacaoValeTransporteFrame.class, t -> descricao(t, "FornecedoraImportacaoValeTransporte", "vale urbano"));
        // the id shown in the standard header
        telas.put(TipoOcorrenciaLancamentoFreteFrame.class, t -> {
            ((ContatoTextField) campo(t, "txtDescricao")).setText("avaria" + SUFIXO);
            // This screen shows its id in the standard header, not in txtIdentificador, so salvo
            // cannot be used. The query also requires the row to be active.
            barra("Salvar [Alt + 3]").doClick();
            assertEquals(TelasTeste.MENSAGENS.toString(), CoreBdUtil.getInstance().getSession().createQuery("select e.identificador from TipoOcorrenciaLancamentoFrete e where e.descricao = :d and e.ativo = 1")
                    .setParameter("d", "avaria" + SUFIXO).uniqueResult(), ((mentor.gui.components.swing.ContatoCabecalhoPadrao) campo(t, "pnlCabecalho")).getIdentificador());
        });
        // The unit combo and the document variation are set before descricao runs, because
        // descricao saves.
        telas.put(TipoMedidaCargaCteFrame.class, t -> {
            ((ContatoComboBox) campo(t, "cmbUnidadeMedidaCte")).setSelectedIndex(0);
            ((ContatoShortTextField) campo(t, "txtVariacaoDocCte")).setShort((short) 5);
            descricao(t, "TipoMedidaCargaCte", "peso bruto");
        });
        // With SUFIXO " 123456789012" the plate is "V789012", typed as "v78 9012", and the query
        // looks for "V789012".
        telas.put(VeiculoFrame.class, t -> {
            // the plate as typed, saved without spaces in upper case
            String placa = "V" + SUFIXO.substring(SUFIXO.length() - 6);
            ((ContatoTextField) campo(t, "txtPlaca")).setText(placa.substring(0, 3).toLowerCase() + " " + placa.substring(3));
            ((ContatoTextField) campo(t, "txtRenavan")).setText("12345678901");
            salvo(t, "select v.identificador from Veiculo v where v.numeroRenavan = '12345678901' and v.placa = :d", placa);
        });
        // the receiver's acknowledgement of an NF-e, by its key
        telas.put(EvtNFeManifestoDestFrame.class, t -> {
            // A 44-digit key made from nanoTime padded with zeros on the left, so each run gets a
            // different key of the full length.
            String chave = String.format("%044d", System.nanoTime());
            ((ContatoTextField) campo(t, "txtChave")).setText(chave);
            ((ContatoDateTextField) campo(t, "txtDataEvento")).setDate(new Date());
            salvo(t, "select e.identificador from EvtNFeManifestoDest e where e.chaveNFe = :d and e.dataEvento is not null", chave);
        });
        for (Map.Entry<Class<? extends BasePanel>, Preencher> e : telas.entrySet()) {
            BasePanel tela = abrir(e.getKey());
            naEdt(() -> {
                // Novo and the filler run in one event-thread task, so the save happens on the
                // same screen state that was just filled.
                barra("Novo [Alt + 1]").doClick();
                e.getValue().em(tela);
            });
        }
    }

    /**
     * A person registered in each transport role by the person screen's links: the role's screen
     * opens with the person, and saving it saves the role of that person, the person keeping its
     * complement (a transport person with
     * its default billing unit, a redispatch carrier under the person's name and document).
     */
    @Test
    public void pessoaCadastradaNosPapeisDeTransportePelosLinks() throws Exception {
        // The base is 12 digits, nanoTime mod 10^12 padded with zeros, and cnpj appends the two
        // check digits.
        Pessoa pessoa = FiscalTeste.pessoa("TRANSPORTES" + SUFIXO, cnpj(String.format("%012d", System.nanoTime() % 1000000000000L)));
        // The person's screen takes its phones as typed, digits only.
        Complemento c = pessoa.getComplemento();
        // All six phone fields get the same digits-only number, then are merged back to the
        // database before any screen loads the person.
        for (java.util.function.Consumer<String> fone : Arrays.<java.util.function.Consumer<String>>asList(c::setFone1, c::setFone2, c::setCel1, c::setCel2, c::setFax1, c::setFax2)) {
            fone.accept("1932320000");
        }
        CoreBdUtil.getInstance().executeWork(s -> s.merge(c));
        Map<Integer, String> papeis = new LinkedHashMap<>();
        // Each link id maps to a count query that must return exactly one role row for this
        // person.
        papeis.put(6, "select count(r) from Transportador r where r.pessoa = :p");
        papeis.put(9, "select count(r) from Motorista r where r.pessoa = :p");
        papeis.put(10, "select count(r) from TransportadorAgregado r where r.pessoa = :p");
        papeis.put(12, "select count(u) from UnidadeFatTransporte u where u.pessoaTransporte.pessoa = :p and u.descricao = u.pessoaTransporte.pessoa.nome");
        // The redispatch carrier is matched on the person's name and complement and must be
        // active, not matched by a person link.
        papeis.put(14, "select count(r) from TransportadorRedespacho r, Pessoa p where p = :p and r.nome = p.nome and r.complemento = p.complemento and r.ativo = 1");
        for (Map.Entry<Integer, String> papel : papeis.entrySet()) {
            PessoaFrame tela = abrir(PessoaFrame.class);
            naEdt(() -> {
                // The person is set on the screen before the link is followed, so the role screen
                // opens with it.
                tela.setCurrentObject(pessoa);
                for (Object l : tela.getLinks()) {
                    if (((LinkClass) l).getIdLink() == papel.getKey()) {
                        MenuDispatcher.processLinkGoToResource((LinkClass) l);
                    }
                }
                barra("Salvar [Alt + 3]").doClick();
            });
            // count returns a Long, hence 1L. The link id and the screen messages form the failure
            // text.
            assertEquals(papel.getKey() + " " + TelasTeste.MENSAGENS, 1L,
                    CoreBdUtil.getInstance().getSession().createQuery(papel.getValue()).setParameter("p", pessoa).uniqueResult());
        }
    }

    /**
     * Types the description and saves.
     */
    private static void descricao(BasePanel tela, String entidade, String texto) throws Exception {
        ((ContatoTextField) campo(tela, "txtDescricao")).setText(texto + SUFIXO);
        // The text is typed as given and looked up in upper case, which is how these screens store
        // descriptions.
        salvo(tela, "select e.identificador from " + entidade + " e where e.descricao = :d", (texto + SUFIXO).toUpperCase());
    }

    /**
     * Saves from the toolbar: the record the query finds with the value is the one on screen.
     */
    private static void salvo(BasePanel tela, String consulta, String valor) throws Exception {
        barra("Salvar [Alt + 3]").doClick();
        // uniqueResult needs the query to match at most one row; the unique suffix keeps it to
        // this run's record.
        Long id = (Long) CoreBdUtil.getInstance().getSession().createQuery(consulta).setParameter("d", valor).uniqueResult();
        assertEquals(consulta + " " + TelasTeste.MENSAGENS, id, ((contato.swing.ContatoLongTextField) campo(tela, "txtIdentificador")).getLong());
    }

    /**
     * The base with its two check digits.
     */
    public static String cnpj(String base) {
        // Two passes, one per check digit. Weights run 2 to 9 from the rightmost digit and then
        // start again at 2, and the digit is 0 when the sum mod 11 is under 2, otherwise 11 minus
        // it. For 112223330001 the first sum is 102, 102 % 11 = 3 and the digit is 8; the second
        // sum is 120, giving 1, so the result is 11222333000181.
        for (int n = 0; n < 2; n++) {
            int soma = 0;
            for (int i = base.length() - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
                soma += (base.charAt(i) - '0') * peso;
            }
            // The digit is appended as text, so the second pass weighs it along with the base.
            base += soma % 11 < 2 ? 0 : 11 - soma % 11;
        }
        return base;
    }

    /**
     * Finds a toolbar button by its tooltip text.
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
