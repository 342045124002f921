/*
 * Maps one rel_pessoa_contato row to a JPA entity that references users, a company, a
 * ClienteContSistemas, a ticket, versions and many other rows through many-to-one foreign keys.
 * Four child lists (agendamentos, pontRelClientesContato, reembolsoContSistemas,
 * treinamentoContSistemas) are owned by the children through their relPessoaContato field and
 * cascade every JPA operation from this entity. The attendance rating cascades only saves and
 * updates. Equality, hashing and the text form all depend on the database-generated id alone, so
 * instances behave by reference until persisted.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "rel_pessoa_contato")
public class RelPessoaContato implements Serializable {

    /**
     * IDENTITY means the database assigns the key during the insert, so equals, hashCode and
     * toString see null until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_rel_pessoa_contato")
    private Long identificador;

    /**
     * This is the inverse side: the foreign key lives in RelPessoaContatoLog.relPessoaContato, so
     * each log must point back to this contact or its link is not written. Cascade ALL persists,
     * merges and removes the logs along with the contact. The list starts empty so callers can add
     * to it without a null check.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL)
    private List<RelPessoaContatoLog> agendamentos = new ArrayList<>();

    /**
     * Like every many-to-one here, it is fetched eagerly by JPA default, so loading a contact also
     * loads each referenced row that is set.
     */
    @ManyToOne
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    private String assunto;

    @ManyToOne
    @JoinColumn(name = "id_canal_atendimento")
    private CanalAtendimento canalAtendimento;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_marketing")
    private ClassificacaoMarketing classificacaoMarketing;

    @ManyToOne
    @JoinColumn(name = "id_cliente_cont_sistemas")
    private ClienteContSistemas clienteContSistemas;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, while dataFinalizacao, dataPrevFinalizacao and
     * dataRelacionamento use DATE and drop it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataFinalizacao;

    @Temporal(TemporalType.DATE)
    private Date dataPrevFinalizacao;

    @Temporal(TemporalType.DATE)
    private Date dataRelacionamento;

    private String descricaoTecnica;

    /**
     * Held as one string; this class neither splits nor validates what it contains.
     */
    private String emails;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A nullable Short; this class defines no values or range for it and does not tie it to
     * dataFinalizacao or usuarioFinalizacao.
     */
    private Short finalizado;

    @ManyToOne
    @JoinColumn(name = "id_item_outros_servico_apuracao_vinc")
    private ItemOutrosServicosApuracaoVinc itemOutrosServicoApuracaoVinc;

    @ManyToOne
    @JoinColumn(name = "id_nodo")
    private Nodo nodo;

    // The handling of the rating, typed on the contact's screen, is saved with the contact.
    @ManyToOne
    @JoinColumn(name = "id_nota_atendimento")
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    private LocalTicketAtendNotaTouch notaAtendimento;

    private Long nrProtocolo;

    @ManyToOne
    @JoinColumn(name = "id_pergunta_respostas_utilizado")
    private PerguntasRespostas perguntaRespostasUtilizado;

    /**
     * Owned by PontRelClientesContato.relPessoaContato; because of cascade ALL, saving or deleting
     * the contact does the same to these rows.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL)
    private List<PontRelClientesContato> pontRelClientesContato = new ArrayList<>();

    private Short prioridade;

    @ManyToOne
    @JoinColumn(name = "id_procedencia_solicitacao_contato")
    private ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato;

    /**
     * Same pattern as agendamentos: the child row holds the key, and every operation cascades from
     * the contact.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL)
    private List<ReembolsoContSistemas> reembolsoContSistemas = new ArrayList<>();

    private String solucao;

    /**
     * The four time fields are nullable Doubles with setters only. Field access still persists
     * them, and no code here adds the parts up into the total.
     */
    private Double tempoDispendiadoTotal;

    private Double tempoOutros;

    private Double tempoParado;

    private Double tempoProdutivo;

    @ManyToOne
    @JoinColumn(name = "id_ticket_atend_touch")
    private TicketAtendTouch ticketAtendTouch;

    @ManyToOne
    @JoinColumn(name = "id_tipo_bd_versao")
    private TipoBDVersao tipoBdVersao;

    /**
     * Removing an item from this list does not delete its row, since orphanRemoval is not set;
     * deleting the contact removes every item through the cascade.
     */
    @OneToMany(mappedBy = "relPessoaContato", cascade = CascadeType.ALL)
    private List<TreinamentoContSistemas> treinamentoContSistemas = new ArrayList<>();

    /**
     * There are three separate Usuario keys (id_usuario, id_usuario_finalizacao and
     * id_usuario_responsavel), and each can point to a different user or be null.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_usuario_cli_cont_sistemas")
    private UsuarioClienteContSistemas usuarioCliContSistemas;

    @ManyToOne
    @JoinColumn(name = "id_usuario_finalizacao")
    private Usuario usuarioFinalizacao;

    @ManyToOne
    @JoinColumn(name = "id_usuario_responsavel")
    private Usuario usuarioResponsavel;

    @ManyToOne
    @JoinColumn(name = "id_venda_servicos_touch")
    private VendaServicosTouch vendaServicosTouch;

    /**
     * versaoAtual and versaoSerDisponibilizada both reference VersaoMentor through distinct
     * columns, so they may hold the same row or different ones.
     */
    @ManyToOne
    @JoinColumn(name = "id_versao_atual")
    private VersaoMentor versaoAtual;

    @ManyToOne
    @JoinColumn(name = "id_versao_ser_disponibilizada")
    private VersaoMentor versaoSerDisponibilizada;

    public Long getIdentificador() {
        return identificador;
    }

    /**
     * Setting the key by hand changes equals and hashCode at once; with IDENTITY generation the
     * database otherwise fills it on insert.
     */
    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<RelPessoaContatoLog> getAgendamentos() {
        return agendamentos;
    }

    /**
     * Replacing the list swaps the collection Hibernate tracks. Children left out of the new list
     * are not deleted, because orphanRemoval is off, and new children still need their
     * relPessoaContato set.
     */
    public void setAgendamentos(List<RelPessoaContatoLog> agendamentos) {
        this.agendamentos = agendamentos;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public CanalAtendimento getCanalAtendimento() {
        return canalAtendimento;
    }

    public void setCanalAtendimento(CanalAtendimento canalAtendimento) {
        this.canalAtendimento = canalAtendimento;
    }

    /**
     * Only a setter is exposed, but the field is still mapped and stored through field access.
     */
    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Date getDataFinalizacao() {
        return dataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.dataFinalizacao = dataFinalizacao;
    }

    public Date getDataPrevFinalizacao() {
        return dataPrevFinalizacao;
    }

    public void setDataPrevFinalizacao(Date dataPrevFinalizacao) {
        this.dataPrevFinalizacao = dataPrevFinalizacao;
    }

    public Date getDataRelacionamento() {
        return dataRelacionamento;
    }

    public void setDataRelacionamento(Date dataRelacionamento) {
        this.dataRelacionamento = dataRelacionamento;
    }

    public String getDescricaoTecnica() {
        return descricaoTecnica;
    }

    public void setDescricaoTecnica(String descricaoTecnica) {
        this.descricaoTecnica = descricaoTecnica;
    }

    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getFinalizado() {
        return finalizado;
    }

    public void setFinalizado(Short finalizado) {
        this.finalizado = finalizado;
    }

    public ItemOutrosServicosApuracaoVinc getItemOutrosServicoApuracaoVinc() {
        return itemOutrosServicoApuracaoVinc;
    }

    public void setItemOutrosServicoApuracaoVinc(ItemOutrosServicosApuracaoVinc itemOutrosServicoApuracaoVinc) {
        this.itemOutrosServicoApuracaoVinc = itemOutrosServicoApuracaoVinc;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public LocalTicketAtendNotaTouch getNotaAtendimento() {
        return notaAtendimento;
    }

    /**
     * Since the rating cascades SAVE_UPDATE, an unsaved rating set here is inserted together with
     * the contact, while deleting the contact leaves the rating row in place.
     */
    public void setNotaAtendimento(LocalTicketAtendNotaTouch notaAtendimento) {
        this.notaAtendimento = notaAtendimento;
    }

    public Long getNrProtocolo() {
        return nrProtocolo;
    }

    public void setNrProtocolo(Long nrProtocolo) {
        this.nrProtocolo = nrProtocolo;
    }

    public PerguntasRespostas getPerguntaRespostasUtilizado() {
        return perguntaRespostasUtilizado;
    }

    public void setPerguntaRespostasUtilizado(PerguntasRespostas perguntaRespostasUtilizado) {
        this.perguntaRespostasUtilizado = perguntaRespostasUtilizado;
    }

    public List<PontRelClientesContato> getPontRelClientesContato() {
        return pontRelClientesContato;
    }

    public void setPontRelClientesContato(List<PontRelClientesContato> pontRelClientesContato) {
        this.pontRelClientesContato = pontRelClientesContato;
    }

    public Short getPrioridade() {
        return prioridade;
    }

    public void setPrioridade(Short prioridade) {
        this.prioridade = prioridade;
    }

    public ProcedenciaSolicitacaoContato getProcedenciaSolicitacaoContato() {
        return procedenciaSolicitacaoContato;
    }

    public void setProcedenciaSolicitacaoContato(ProcedenciaSolicitacaoContato procedenciaSolicitacaoContato) {
        this.procedenciaSolicitacaoContato = procedenciaSolicitacaoContato;
    }

    public List<ReembolsoContSistemas> getReembolsoContSistemas() {
        return reembolsoContSistemas;
    }

    public void setReembolsoContSistemas(List<ReembolsoContSistemas> reembolsoContSistemas) {
        this.reembolsoContSistemas = reembolsoContSistemas;
    }

    public String getSolucao() {
        return solucao;
    }

    public void setSolucao(String solucao) {
        this.solucao = solucao;
    }

    public void setTempoDispendiadoTotal(Double tempoDispendiadoTotal) {
        this.tempoDispendiadoTotal = tempoDispendiadoTotal;
    }

    public void setTempoOutros(Double tempoOutros) {
        this.tempoOutros = tempoOutros;
    }

    public void setTempoParado(Double tempoParado) {
        this.tempoParado = tempoParado;
    }

    public void setTempoProdutivo(Double tempoProdutivo) {
        this.tempoProdutivo = tempoProdutivo;
    }

    /**
     * Setter only; the id_ticket_atend_touch key is still written from the field.
     */
    public void setTicketAtendTouch(TicketAtendTouch ticketAtendTouch) {
        this.ticketAtendTouch = ticketAtendTouch;
    }

    public TipoBDVersao getTipoBdVersao() {
        return tipoBdVersao;
    }

    public void setTipoBdVersao(TipoBDVersao tipoBdVersao) {
        this.tipoBdVersao = tipoBdVersao;
    }

    public List<TreinamentoContSistemas> getTreinamentoContSistemas() {
        return treinamentoContSistemas;
    }

    public void setTreinamentoContSistemas(List<TreinamentoContSistemas> treinamentoContSistemas) {
        this.treinamentoContSistemas = treinamentoContSistemas;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public UsuarioClienteContSistemas getUsuarioCliContSistemas() {
        return usuarioCliContSistemas;
    }

    public void setUsuarioCliContSistemas(UsuarioClienteContSistemas usuarioCliContSistemas) {
        this.usuarioCliContSistemas = usuarioCliContSistemas;
    }

    public Usuario getUsuarioFinalizacao() {
        return usuarioFinalizacao;
    }

    public void setUsuarioFinalizacao(Usuario usuarioFinalizacao) {
        this.usuarioFinalizacao = usuarioFinalizacao;
    }

    public Usuario getUsuarioResponsavel() {
        return usuarioResponsavel;
    }

    public void setUsuarioResponsavel(Usuario usuarioResponsavel) {
        this.usuarioResponsavel = usuarioResponsavel;
    }

    public VendaServicosTouch getVendaServicosTouch() {
        return vendaServicosTouch;
    }

    public void setVendaServicosTouch(VendaServicosTouch vendaServicosTouch) {
        this.vendaServicosTouch = vendaServicosTouch;
    }

    public VersaoMentor getVersaoAtual() {
        return versaoAtual;
    }

    public void setVersaoAtual(VersaoMentor versaoAtual) {
        this.versaoAtual = versaoAtual;
    }

    public VersaoMentor getVersaoSerDisponibilizada() {
        return versaoSerDisponibilizada;
    }

    public void setVersaoSerDisponibilizada(VersaoMentor versaoSerDisponibilizada) {
        this.versaoSerDisponibilizada = versaoSerDisponibilizada;
    }

    @Override
    public String toString() {
        // The text shows only the id, which is null before the first save.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any RelPessoaContato, subclasses included, with the same id matches; an instance without
        // an id matches only itself, and the child lists play no part.
        if (!(other instanceof RelPessoaContato) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((RelPessoaContato) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashing only the id leaves the lazily loaded child lists untouched; the hash changes
        // when the id is first assigned.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
