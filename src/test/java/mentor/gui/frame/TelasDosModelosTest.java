/*
 * Seeds this run's records, then drives each listed screen through the main toolbar on the Swing
 * event thread: New, that screen's fill-in step, Save. The static fields set in entrar() are the
 * shared state the fill-in lambdas read. After each save the screen's id field decides the path: a
 * null id records an error and the screen is skipped, otherwise the record is reloaded by that id
 * and its own table fields are counted. Errors from every screen are gathered and asserted once,
 * so one failing screen does not hide the rest. Two database queries then check what the tables
 * cannot show.
 */
package mentor.gui.frame;

import static mentor.gui.TelasTeste.abrir;
import static mentor.gui.TelasTeste.botao;
import static mentor.gui.TelasTeste.campo;
import static mentor.gui.TelasTeste.escolherNoFinder;
import static mentor.gui.TelasTeste.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.DeParaFornecedorCentroEstoque;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import mentor.gui.TelasTeste;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.businessintelligence.envioemailbusinessitelligence.EnvioEmailBusinessIntelligenceFrame;
import mentor.gui.frame.cadastros.deparafornecedor.DeParaFornecedorFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.ConfValidacaoPedidosFrame;
import mentor.gui.frame.cadastros.transportes.remetentedestinatario.RemetenteDestinatarioFreteFrame;
import mentor.gui.frame.controleinterno.conjpergrec.ConjPergRecFrame;
import mentor.gui.frame.cupomfiscal.opcoescupomfiscal.OpcoesCupomFiscalFrame;
import mentor.gui.frame.fiscal.controleViaCega.ControleViaCegaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.prevvendasuf.PrevVendasUfFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens over their packages' table models, each opened from the menu:
 * New, its fields typed, two rows added to each of its lists with its own buttons, Save; the
 * record found again by its id shows the two rows of each list. Saving without a required field is
 * refused first where the screen asks for one.
 */
public class TelasDosModelosTest {

    /**
     * The nanoTime suffix makes this run's names unique, so finder searches by description or
     * keyword match only records made by this run.
     */
    private static final String SUFIXO = " " + System.nanoTime();

    /**
     * The fill-in step for one screen, run on the event thread between New and Save. It may throw,
     * so assertion failures inside it reach the test.
     */
    interface Preencher {

        void em(BasePanel tela) throws Exception;
    }

    private static Nodo nodo;
    private static PrevVendasProduto previsao;
    private static UnidadeFatTransporte remetente;
    private static Fornecedor fornecedor;
    /**
     * produtos, centros and emails are index-aligned with the loops below, so item i goes to table
     * row i in the supplier mapping screen.
     */
    private static List<Produto> produtos = new ArrayList<>();
    private static List<CentroEstoque> centros = new ArrayList<>();
    private static List<EmailPessoa> emails = new ArrayList<>();
    private static UnidadeFatTransporte destinatario;

    @BeforeClass
    public static void entrar() throws Exception {
        // Runs before the seeding, which reads StaticObjects.getLogedEmpresa() for the supplier,
        // stock centres and forecast.
        TelasTeste.entrar();
        CoreBdUtil.getInstance().executeWork(s -> {
            // The lowest-id node, given later to the question set's node field.
            nodo = (Nodo) s.createQuery("from Nodo n order by n.identificador").setMaxResults(1).uniqueResult();
            // Both questions share one keyword, so the single keyword search in the question-set
            // step matches the two of them. One Adicionar there then gives the two rows the check
            // expects.
            for (int i = 1; i <= 2; i++) {
                PerguntasRespostas p = new PerguntasRespostas();
                p.setDescricao("Pergunta " + i + SUFIXO);
                p.setPalavrasChave("teste" + SUFIXO);
                s.save(p);
                // Each observation has its own text, so the coupon screen picks them one at a time
                // by observacao.
                ObsFaturamento o = new ObsFaturamento();
                o.setNome("Obs " + i + SUFIXO);
                o.setObservacao("Observacao " + i + SUFIXO);
                o.setAtivo(1);
                s.save(o);
            }
            // Paired in the validation screen with the existing "Administradores" group, giving
            // each rule two groups.
            Grupo g = new Grupo();
            g.setDescricao("Vendedores" + SUFIXO);
            s.save(g);
            remetente = parte(s, "Remetente" + SUFIXO);
            destinatario = parte(s, "Destinatario" + SUFIXO);
            // Three components are made, but the freight screen checks only two of them; the final
            // count of 2 shows the unchecked one was not kept.
            for (String c : new String[]{"Frete peso", "Pedagio", "Seguro"}) {
                ComponenteFrete componente = new ComponenteFrete();
                componente.setDescricao(c + SUFIXO);
                s.save(componente);
            }
            Pessoa pf = new Pessoa();
            pf.setNome("Fornecedor de para" + SUFIXO);
            s.save(pf);
            fornecedor = new Fornecedor();
            fornecedor.setPessoa(pf);
            fornecedor.setNome(pf.getNome());
            fornecedor.setEmpresa(StaticObjects.getLogedEmpresa());
            s.save(fornecedor);
            // Each product and stock centre has the same index i as the mapping row it fills.
            for (int i = 1; i <= 2; i++) {
                Produto produto = new Produto();
                produto.setNome("Produto de para " + i + SUFIXO);
                s.save(produto);
                produtos.add(produto);
                CentroEstoque centro = new CentroEstoque();
                centro.setDescricao("Centro " + i + SUFIXO);
                centro.setEmpresa(StaticObjects.getLogedEmpresa());
                s.save(centro);
                centros.add(centro);
            }
            // The reports are later picked by descricao. The emails are kept in a list so they can
            // be put straight into the email table.
            for (int i = 1; i <= 2; i++) {
                BusinessIntelligence bi = new BusinessIntelligence();
                bi.setDescricao("Vendas do mes " + i + SUFIXO);
                s.save(bi);
                EmailPessoa email = new EmailPessoa();
                email.setDescricao("Diretoria " + i);
                email.setEmail("diretoria" + i + "@exemplo.com.br");
                email.setAtivo((short) 1);
                s.save(email);
                emails.add(email);
            }
            // A forecast with one class row of quantity 200, the base for the state percentages.
            // At 15% this gives 15 × 200 / 100 = 30.
            previsao = new PrevVendasProduto();
            previsao.setDescricao("Previsao" + SUFIXO);
            previsao.setEmpresa(StaticObjects.getLogedEmpresa());
            previsao.setTipoPrevisao((short) 0);
            PrevVendasClassProd c = new PrevVendasClassProd();
            c.setPrevVendasProduto(previsao);
            c.setQuantidade(200.0);
            previsao.setPrevVendasClassProd(new ArrayList<>(Arrays.asList(c)));
            s.save(previsao);
            // The class row is saved after the forecast it points to.
            s.save(c);
            return null;
        });
    }

    @Test
    public void cadaTelaSalvaEAchaSeuRegistroComDuasLinhasEmCadaLista() throws Exception {
        // LinkedHashMap keeps insertion order, so the screens run, and their errors are listed, in
        // the order they are put here.
        Map<Class<? extends BasePanel>, Preencher> telas = new LinkedHashMap<>();
        telas.put(ConjPergRecFrame.class, t -> {
            // Save is tried on the blank New screen first and must be refused before any field is
            // filled.
            recusado(t);
            ((SearchEntityFrame) campo(t, "pnlNodo")).setAndShowCurrentObject(nodo);
            // The finder's result is set ahead of the Adicionar click that asks for it.
            escolherNoFinder(PerguntasRespostas.class, "palavrasChave", "teste" + SUFIXO);
            botao(t, "Adicionar").doClick();
        });
        telas.put(PrevVendasUfFrame.class, t -> {
            recusado(t);
            ((ContatoTextField) campo(t, "txtDescricao")).setText("Por estado" + SUFIXO);
            ((SearchEntityFrame) campo(t, "pnlPrevisao")).setAndShowCurrentObject(previsao);
            for (String uf : new String[]{"SP", "MG"}) {
                // the seeded state (tests make states of the same acronyms)
                Long id = (Long) CoreBdUtil.getInstance().getSession().createQuery("select min(u.identificador) from UnidadeFederativa u where u.sigla = :s")
                        .setParameter("s", uf).uniqueResult();
                escolherNoFinder(UnidadeFederativa.class, "identificador", id);
                botao(t, "Adicionar").doClick();
            }
            ContatoTable ufs = campo(t, "tblUfs");
            // Column 1 takes the percentage; row 1's 10% would give 10 × 200 / 100 = 20 in column
            // 2.
            ufs.getModel().setValueAt(15.0, 0, 1);
            ufs.getModel().setValueAt(10.0, 1, 1);
            // 15% of the forecast's 200
            assertEquals(30.0, ufs.getModel().getValueAt(0, 2));
        });
        telas.put(ControleViaCegaFrame.class, t -> {
            recusado(t);
            ContatoTable itens = campo(t, "tblItens");
            // The lowest-id fiscal document model, shared by both rows.
            ModeloDocFiscal modelo = (ModeloDocFiscal) CoreBdUtil.getInstance().getSession().createQuery("from ModeloDocFiscal m order by m.identificador").setMaxResults(1).uniqueResult();
            for (int i = 0; i < 2; i++) {
                botao(t, "Adicionar").doClick();
                // Row i is filled right after the i-th click adds it. Column 4 is left as the
                // screen sets it.
                itens.getModel().setValueAt(1000L + i, i, 1);
                itens.getModel().setValueAt(modelo, i, 2);
                itens.getModel().setValueAt("1", i, 3);
                itens.getModel().setValueAt(StaticObjects.getLogedEmpresa().getPessoa(), i, 5);
            }
        });
        telas.put(ConfValidacaoPedidosFrame.class, t -> {
            recusado(t);
            ((ContatoTextField) campo(t, "txtDescricao")).setText("Validacao" + SUFIXO);
            ContatoTable itens = campo(t, "tblItens");
            for (int i = 0; i < 2; i++) {
                // Each rule is added and described, then selected. The selection makes the two
                // Adicionar Grupo clicks attach their groups to that rule, for 2 rules × 2 groups
                // = 4.
                botao(t, "Adicionar Regra").doClick();
                itens.getModel().setValueAt("Regra " + i, i, 1);
                itens.setRowSelectionInterval(i, i);
                escolherNoFinder(Grupo.class, "descricao", "Administradores");
                botao(t, "Adicionar Grupo").doClick();
                escolherNoFinder(Grupo.class, "descricao", "Vendedores" + SUFIXO);
                botao(t, "Adicionar Grupo").doClick();
            }
        });
        // No refused-save step here, unlike the other screens.
        telas.put(OpcoesCupomFiscalFrame.class, t -> {
            escolherNoFinder(ObsFaturamento.class, "observacao", "Observacao 1" + SUFIXO);
            botao(t, "Adicionar").doClick();
            escolherNoFinder(ObsFaturamento.class, "observacao", "Observacao 2" + SUFIXO);
            botao(t, "Adicionar").doClick();
        });
        telas.put(RemetenteDestinatarioFreteFrame.class, t -> {
            recusado(t);
            ((SearchEntityFrame) campo(t, "pnlRemetente")).setAndShowCurrentObject(remetente);
            ((SearchEntityFrame) campo(t, "pnlDestinatario")).setAndShowCurrentObject(destinatario);
            // two of the components listed checked
            ContatoTable componentes = campo(t, "tblComponentes");
            // Every listed component gets a value in column 1, which is true only for this run's
            // "Frete peso" and "Pedagio". Any other component in the list is set false.
            for (int i = 0; i < componentes.getObjects().size(); i++) {
                // Each listed object is an Object[] whose first cell holds the
                // ItemCompFreteRemDest.
                Object[] linha = (Object[]) componentes.getObjects().get(i);
                String descricao = ((ItemCompFreteRemDest) linha[0]).getComponenteFrete().getDescricao();
                componentes.getModel().setValueAt(descricao.equals("Frete peso" + SUFIXO) || descricao.equals("Pedagio" + SUFIXO), i, 1);
            }
        });
        telas.put(DeParaFornecedorFrame.class, t -> {
            recusado(t);
            ((SearchEntityFrame) campo(t, "pnlFornecedor")).setAndShowCurrentObject(fornecedor);
            ContatoTable itens = campo(t, "tblItens");
            ContatoTable centrosEstoque = campo(t, "tblCentrosEstoque");
            for (int i = 0; i < 2; i++) {
                botao(t, "Adicionar").doClick();
                // Column 4 takes the product and column 12 a supplier code such as "F-0".
                itens.getModel().setValueAt(produtos.get(i), i, 4);
                itens.getModel().setValueAt("F-" + i, i, 12);
                // Stock-centre rows are added directly, with no button, then given the company in
                // column 0 and centre i in column 1.
                centrosEstoque.addRow(new DeParaFornecedorCentroEstoque());
                centrosEstoque.getModel().setValueAt(StaticObjects.getLogedEmpresa(), i, 0);
                centrosEstoque.getModel().setValueAt(centros.get(i), i, 1);
            }
        });
        telas.put(EnvioEmailBusinessIntelligenceFrame.class, t -> {
            recusado(t);
            ((ContatoTextField) campo(t, "txtDescricao")).setText("Envio diario" + SUFIXO);
            for (int i = 1; i <= 2; i++) {
                escolherNoFinder(BusinessIntelligence.class, "descricao", "Vendas do mes " + i + SUFIXO);
                botao(t, "Adicionar").doClick();
            }
            // the second tab's Adicionar, as its finder would give them
            ((ContatoTable) campo(t, "tblEmails")).addRows(new ArrayList<>(emails), false);
        });
        // Failures are collected instead of thrown, so every screen runs and one assertion reports
        // them all.
        List<String> erros = new ArrayList<>();
        for (Map.Entry<Class<? extends BasePanel>, Preencher> e : telas.entrySet()) {
            BasePanel tela = abrir(e.getKey());
            naEdt(() -> {
                // New, fill and Save run in one event-thread block, so the fill-in sees the fresh
                // New state.
                barra("Novo [Alt + 1]").doClick();
                e.getValue().em(tela);
                barra("Salvar [Alt + 3]").doClick();
            });
            // A null id after Save means the screen did not save; TelasTeste.MENSAGENS holds the
            // messages it showed.
            Long id = ((ContatoLongTextField) campo(tela, "txtIdentificador")).getLong();
            if (id == null) {
                erros.add(e.getKey().getSimpleName() + " não salvou: " + TelasTeste.MENSAGENS);
                continue;
            }
            naEdt(() -> {
                // The record is reloaded from the database by the saved id, so the row counts
                // below come from what was stored.
                tela.findFromPrimaryKey(id, false);
                // getDeclaredFields gives only the screen class's own fields, and the exact type
                // match skips fields declared as other table types. tblComponentes is counted from
                // the database below instead, and tblLogs is not counted.
                for (java.lang.reflect.Field f : tela.getClass().getDeclaredFields()) {
                    if (ContatoTable.class.equals(f.getType()) && !"tblComponentes".equals(f.getName()) && !"tblLogs".equals(f.getName())) {
                        ContatoTable tabela = campo(tela, f.getName());
                        if (tabela.getObjects().size() != 2) {
                            erros.add(e.getKey().getSimpleName() + "." + f.getName() + ": " + tabela.getObjects().size() + " linhas");
                        }
                    }
                }
            });
        }
        // Comparing with an empty list makes a failure print every collected error.
        assertEquals(new ArrayList<String>(), erros);
        // the freight pair keeps the two components checked
        assertEquals(2, ((RemetenteDestinatarioFrete) CoreBdUtil.getInstance().getSession().createQuery("from RemetenteDestinatarioFrete r where r.pessoaRemetente = :r")
                .setParameter("r", remetente).uniqueResult()).getComponentesFrete().size());
        // the groups of each validation rule were saved with it
        assertEquals(4L, CoreBdUtil.getInstance().getSession().createQuery("select count(g) from ConfigValPedidosItem i join i.grupoUsuarios g where upper(i.configValPedidos.descricao) = :d")
                .setParameter("d", ("Validacao" + SUFIXO).toUpperCase()).uniqueResult());
    }

    /**
     * Builds Pessoa, then PessoaTransporte, then UnidadeFatTransporte. Each is saved after what it
     * references, and the person and unit share the given name.
     */
    private static UnidadeFatTransporte parte(org.hibernate.Session s, String nome) {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        PessoaTransporte pt = new PessoaTransporte();
        pt.setPessoa(p);
        UnidadeFatTransporte u = new UnidadeFatTransporte();
        u.setDescricao(nome);
        u.setPessoaTransporte(pt);
        s.save(p);
        s.save(pt);
        s.save(u);
        return u;
    }

    /**
     * Saving the screen as New leaves it, without its required field, is refused with a message.
     */
    private static void recusado(BasePanel tela) throws Exception {
        // The message count is taken before the click, so any new message shows the refusal. A
        // still-null id shows nothing was saved.
        int antes = TelasTeste.MENSAGENS.size();
        barra("Salvar [Alt + 3]").doClick();
        assertTrue(tela.getClass().getSimpleName(), TelasTeste.MENSAGENS.size() > antes);
        assertEquals(null, ((ContatoLongTextField) campo(tela, "txtIdentificador")).getLong());
    }

    /**
     * Toolbar buttons are found by their tooltip text, such as "Salvar [Alt + 3]".
     */
    private static AbstractButton barra(String dica) {
        return botao(MainFrame.getInstance().getBodyScroolPanel().getBasicOperationToolbar(), dica);
    }
}
