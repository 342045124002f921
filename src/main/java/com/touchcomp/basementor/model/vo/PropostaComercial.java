/*
 * Maps the proposta_comercial table to a JPA entity. It holds a database-generated key, dates, two
 * text columns, three Double amounts and links to other entities. Most links are many-to-one
 * foreign keys. indicantes lives in the proposta_comercial_indicantes join table. itensProposta
 * and propComercialModFichaTec are child lists whose foreign keys sit in the child rows. Every
 * persistence operation on this entity cascades to those two lists and to relacionamentoPessoa.
 * Equality and hashing rest only on identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "proposta_comercial")
public class PropostaComercial implements Serializable {

    /**
     * The database assigns this on insert, so it is null on a new object until the persist is
     * flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_proposta_comercial")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_arquivamento_doc")
    private ArquivamentoDoc arquivamentoDoc;

    @ManyToOne
    @JoinColumn(name = "id_classificacao_marketing")
    private ClassificacaoMarketing classificacaoMarketing;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day. dataPrevista and dataProposta below are DATE columns that
     * drop it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataPrevista;

    @Temporal(TemporalType.DATE)
    private Date dataProposta;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * This is the owning side. Each Pessoa listed becomes a row of proposta_comercial_indicantes
     * pairing id_proposta_comercial with id_pessoa. No cascade is declared, so each Pessoa must
     * already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "proposta_comercial_indicantes", joinColumns = @JoinColumn(name = "id_proposta_comercial"), inverseJoinColumns = @JoinColumn(name = "id_pessoa"))
    private List<Pessoa> indicantes;

    /**
     * This is the inverse side: each item's propostaComercial field writes the foreign key. An
     * item added here also needs setPropostaComercial(this), or its id_proposta_comercial stays
     * null. Saving, merging or removing this object does the same to every listed item.
     */
    @OneToMany(mappedBy = "propostaComercial", cascade = CascadeType.ALL)
    private List<PropostaComercialItens> itensProposta;

    /**
     * The text column definition replaces the default 255-length varchar. solucao is mapped the
     * same way.
     */
    @Column(columnDefinition = "text")
    private String observacao;

    @ManyToOne
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    @ManyToOne
    @JoinColumn(name = "id_procedencia_solicitacao")
    private ProcedenciaSolicitacao procedenciaSolicitacao;

    /**
     * The propComercial field of PropComercialModFichaTec owns this link and must point here for
     * the child row to be linked. All operations cascade to the listed children.
     */
    @OneToMany(mappedBy = "propComercial", cascade = CascadeType.ALL)
    private List<PropComercialModFichaTec> propComercialModFichaTec;

    @ManyToOne
    @JoinColumn(name = "id_proposta_comercial_status")
    private PropostaComercialStatus propostaComercialStatus;

    /**
     * This is the only cascading many-to-one in this class. Persisting this object also persists a
     * new RelacionamentoPessoa, and removing it removes the referenced one.
     */
    @ManyToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_relacionamento_pessoa")
    private RelacionamentoPessoa relacionamentoPessoa;

    @ManyToOne
    @JoinColumn(name = "id_representante")
    private Representante representante;

    @Column(columnDefinition = "text")
    private String solucao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * The three amounts are stored as set and may be null. This class neither sums itensProposta
     * into valorTotalItens nor applies valorDesconto.
     */
    private Double valorDesconto;

    private Double valorTotal;

    private Double valorTotalItens;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public ClassificacaoMarketing getClassificacaoMarketing() {
        return classificacaoMarketing;
    }

    public void setClassificacaoMarketing(ClassificacaoMarketing classificacaoMarketing) {
        this.classificacaoMarketing = classificacaoMarketing;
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

    public Date getDataPrevista() {
        return dataPrevista;
    }

    public void setDataPrevista(Date dataPrevista) {
        this.dataPrevista = dataPrevista;
    }

    public Date getDataProposta() {
        return dataProposta;
    }

    public void setDataProposta(Date dataProposta) {
        this.dataProposta = dataProposta;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<Pessoa> getIndicantes() {
        return indicantes;
    }

    public void setIndicantes(List<Pessoa> indicantes) {
        this.indicantes = indicantes;
    }

    public List<PropostaComercialItens> getItensProposta() {
        return itensProposta;
    }

    public void setItensProposta(List<PropostaComercialItens> itensProposta) {
        this.itensProposta = itensProposta;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public ProcedenciaSolicitacao getProcedenciaSolicitacao() {
        return procedenciaSolicitacao;
    }

    public void setProcedenciaSolicitacao(ProcedenciaSolicitacao procedenciaSolicitacao) {
        this.procedenciaSolicitacao = procedenciaSolicitacao;
    }

    public List<PropComercialModFichaTec> getPropComercialModFichaTec() {
        return propComercialModFichaTec;
    }

    public void setPropComercialModFichaTec(List<PropComercialModFichaTec> propComercialModFichaTec) {
        this.propComercialModFichaTec = propComercialModFichaTec;
    }

    public PropostaComercialStatus getPropostaComercialStatus() {
        return propostaComercialStatus;
    }

    public void setPropostaComercialStatus(PropostaComercialStatus propostaComercialStatus) {
        this.propostaComercialStatus = propostaComercialStatus;
    }

    public RelacionamentoPessoa getRelacionamentoPessoa() {
        return relacionamentoPessoa;
    }

    public void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public String getSolucao() {
        return solucao;
    }

    public void setSolucao(String solucao) {
        this.solucao = solucao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(Double valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorTotalItens() {
        return valorTotalItens;
    }

    public void setValorTotalItens(Double valorTotalItens) {
        this.valorTotalItens = valorTotalItens;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Without an id, only the same instance (checked above) is equal. This keeps two unsaved
        // objects from matching through a null-to-null comparison in EqualsBuilder.
        if (!(other instanceof PropostaComercial) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PropostaComercial) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 with multiplier 37, so a null id hashes to 629 and id 5 to
        // 629 + 5 = 634. An instance put in a HashSet before insert is therefore looked up under a
        // different hash afterwards.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
