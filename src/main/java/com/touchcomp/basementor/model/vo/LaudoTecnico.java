/*
 * Maps table laudo_tecnico as a JPA entity that holds dates, engineer and inspector Colaborador
 * references, company, service order, user, four images and a child list of LaudoMetodoEnsaio. The
 * list is the inverse side of LaudoMetodoEnsaio.laudoAger, so each child must point back here for
 * the link to be stored. CascadeType.ALL saves and deletes the children together with this entity.
 * Equality and hashing use only the identificador the database assigns on insert.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "laudo_tecnico")
public class LaudoTecnico implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_tecnico")
    private Long identificador;

    /**
     * Nullable Short with no check here. Null is distinct from every stored value, and this class
     * gives no meaning to any value.
     */
    private Short aprovado;

    @ManyToOne
    @JoinColumn(name = "id_colaborador_engenheiro")
    private Colaborador colaboradorEngenheiro;

    @ManyToOne
    @JoinColumn(name = "id_colaborador_inspetor")
    private Colaborador colaboradorInspetor;

    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day. The DATE fields that follow keep only the calendar day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    @Temporal(TemporalType.DATE)
    private Date dataInspecao;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Four binary image columns. Every getter and setter hands over the same array reference, so
     * edits made through a returned array change the entity.
     */
    private byte[] fotoDianteira;

    private byte[] fotoOpcional1;

    private byte[] fotoOpcional2;

    private byte[] fotoTraseira;

    /**
     * mappedBy means LaudoMetodoEnsaio.laudoAger owns column id_laudo_ager. A child must have
     * setLaudoAger(this) called on it before saving, or its row is stored unlinked. Without
     * orphanRemoval, removing a child from this list does not delete its row.
     */
    @OneToMany(mappedBy = "laudoAger", cascade = CascadeType.ALL)
    private List<LaudoMetodoEnsaio> metodosEnsaio;

    private String numeroLaudo;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_inspecao")
    private OrdemServicoInspecao ordemServicoInspecao;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAprovado() {
        return aprovado;
    }

    public void setAprovado(Short aprovado) {
        this.aprovado = aprovado;
    }

    public Colaborador getColaboradorEngenheiro() {
        return colaboradorEngenheiro;
    }

    public void setColaboradorEngenheiro(Colaborador colaboradorEngenheiro) {
        this.colaboradorEngenheiro = colaboradorEngenheiro;
    }

    public Colaborador getColaboradorInspetor() {
        return colaboradorInspetor;
    }

    public void setColaboradorInspetor(Colaborador colaboradorInspetor) {
        this.colaboradorInspetor = colaboradorInspetor;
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

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getDataInspecao() {
        return dataInspecao;
    }

    public void setDataInspecao(Date dataInspecao) {
        this.dataInspecao = dataInspecao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public byte[] getFotoDianteira() {
        return fotoDianteira;
    }

    public void setFotoDianteira(byte[] fotoDianteira) {
        this.fotoDianteira = fotoDianteira;
    }

    public byte[] getFotoOpcional1() {
        return fotoOpcional1;
    }

    public void setFotoOpcional1(byte[] fotoOpcional1) {
        this.fotoOpcional1 = fotoOpcional1;
    }

    public byte[] getFotoOpcional2() {
        return fotoOpcional2;
    }

    public void setFotoOpcional2(byte[] fotoOpcional2) {
        this.fotoOpcional2 = fotoOpcional2;
    }

    public byte[] getFotoTraseira() {
        return fotoTraseira;
    }

    public void setFotoTraseira(byte[] fotoTraseira) {
        this.fotoTraseira = fotoTraseira;
    }

    /**
     * On a new instance this returns null because the field has no initializer. The list that is
     * returned is the live collection, not a copy.
     */
    public List<LaudoMetodoEnsaio> getMetodosEnsaio() {
        return metodosEnsaio;
    }

    public void setMetodosEnsaio(List<LaudoMetodoEnsaio> metodosEnsaio) {
        this.metodosEnsaio = metodosEnsaio;
    }

    public String getNumeroLaudo() {
        return numeroLaudo;
    }

    public void setNumeroLaudo(String numeroLaudo) {
        this.numeroLaudo = numeroLaudo;
    }

    public OrdemServicoInspecao getOrdemServicoInspecao() {
        return ordemServicoInspecao;
    }

    public void setOrdemServicoInspecao(OrdemServicoInspecao ordemServicoInspecao) {
        this.ordemServicoInspecao = ordemServicoInspecao;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * The same instance is always equal. Any other object is equal only when it is a LaudoTecnico,
     * or a subclass, with the same non-null identificador, so two unsaved objects are never equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoTecnico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoTecnico) other).getIdentificador()).isEquals();
    }

    /**
     * HashCodeBuilder gives 17*37+id, so id 5 yields 634 and null yields 629. The hash shifts when
     * the insert assigns the id, which breaks lookup for an instance already held in a HashSet.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
