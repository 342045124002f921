/*
 * Maps table laudo_ruido as a JPA entity. For each of two escapamento indexes it holds a set of
 * Double readings (fundo, mediana, medianaCOrr, percentil, variacao) and two child lists of
 * ItemLaudoRuido, which gives four lists in total. All four lists use the same child type, and
 * each one is bound to a different back-reference field on ItemLaudoRuido. Cascading persists,
 * merges and removes every child with the parent. The remaining fields are dates, two Colaborador
 * references, company, service order, user and two images. Equality and hashing depend only on the
 * database-generated identificador.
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
@Table(name = "laudo_ruido")
public class LaudoRuido implements Serializable {

    /**
     * IDENTITY means the id stays null until the row is inserted, and equals and hashCode below
     * depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_laudo_ruido")
    private Long identificador;

    /**
     * Nullable Short with no range check. This class gives no meaning to its values.
     */
    private Short aprovado;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The DATE temporal type drops the time of day on save, so only the calendar day survives a
     * round trip.
     */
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
     * engenheiro and inspetor are both Colaborador but use separate columns, id_engenheiro and
     * id_inspetor. The two can point to the same row or to different rows, since nothing here
     * forbids either.
     */
    @ManyToOne
    @JoinColumn(name = "id_engenheiro")
    private Colaborador engenheiro;

    /**
     * Raw image bytes. The getter and setter share the caller's array reference, so edits to it
     * change this entity.
     */
    private byte[] fotoDianteira;

    private byte[] fotoTraseira;

    /**
     * The four fundo fields form a 2x2 set: the first number picks the fundo reading and the
     * second picks the escapamento index. For example, fundo2Escapamento1 is the second reading
     * for escapamento 1.
     */
    private Double fundo1Escapamento1;

    private Double fundo1Escapamento2;

    private Double fundo2Escapamento1;

    private Double fundo2Escapamento2;

    @ManyToOne
    @JoinColumn(name = "id_inspetor")
    private Colaborador inspetor;

    /**
     * The mediana, medianaCOrr, percentil and variacao values are stored exactly as set. No code
     * in this class derives them from the item lists or the fundo readings.
     */
    private Double medianaCOrrEscapamento1;

    private Double medianaCOrrEscapamento2;

    private Double medianaEscapamento1;

    private Double medianaEscapamento2;

    /**
     * A free-form String with no format or uniqueness check in this class.
     */
    private String numeroLaudo;

    @ManyToOne
    @JoinColumn(name = "id_ordem_servico_inspecao")
    private OrdemServicoInspecao ordemServicoInspecao;

    private Double percentilEscapamento1;

    private Double percentilEscapamento2;

    /**
     * Each of the four lists is the inverse side of its own field on ItemLaudoRuido. An item lands
     * in this list only when its testeAceleracaoEscapamento1 field points to this LaudoRuido.
     * Adding an item here without setting that field stores it with no link.
     */
    @OneToMany(mappedBy = "testeAceleracaoEscapamento1", cascade = CascadeType.ALL)
    private List<ItemLaudoRuido> testeAceleracaoEscapamento1;

    @OneToMany(mappedBy = "testeAceleracaoEscapamento2", cascade = CascadeType.ALL)
    private List<ItemLaudoRuido> testeAceleracaoEscapamento2;

    /**
     * Same rule as the acceleration lists: an item's list is chosen by which of the four
     * back-reference fields it sets. An item that sets two of those fields appears in both lists.
     * With no orphanRemoval, removing an item from a list keeps its row.
     */
    @OneToMany(mappedBy = "testeMarchaLentaEscapamento1", cascade = CascadeType.ALL)
    private List<ItemLaudoRuido> testeMarchaLentaEscapamento1;

    @OneToMany(mappedBy = "testeMarchaLentaEscapamento2", cascade = CascadeType.ALL)
    private List<ItemLaudoRuido> testeMarchaLentaEscapamento2;

    @ManyToOne
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    private Double variacaoEscapamento1;

    private Double variacaoEscapamento2;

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

    public Colaborador getEngenheiro() {
        return engenheiro;
    }

    public void setEngenheiro(Colaborador engenheiro) {
        this.engenheiro = engenheiro;
    }

    public byte[] getFotoDianteira() {
        return fotoDianteira;
    }

    public void setFotoDianteira(byte[] fotoDianteira) {
        this.fotoDianteira = fotoDianteira;
    }

    public byte[] getFotoTraseira() {
        return fotoTraseira;
    }

    public void setFotoTraseira(byte[] fotoTraseira) {
        this.fotoTraseira = fotoTraseira;
    }

    public Double getFundo1Escapamento1() {
        return fundo1Escapamento1;
    }

    public void setFundo1Escapamento1(Double fundo1Escapamento1) {
        this.fundo1Escapamento1 = fundo1Escapamento1;
    }

    public Double getFundo1Escapamento2() {
        return fundo1Escapamento2;
    }

    public void setFundo1Escapamento2(Double fundo1Escapamento2) {
        this.fundo1Escapamento2 = fundo1Escapamento2;
    }

    public Double getFundo2Escapamento1() {
        return fundo2Escapamento1;
    }

    public void setFundo2Escapamento1(Double fundo2Escapamento1) {
        this.fundo2Escapamento1 = fundo2Escapamento1;
    }

    public Double getFundo2Escapamento2() {
        return fundo2Escapamento2;
    }

    public void setFundo2Escapamento2(Double fundo2Escapamento2) {
        this.fundo2Escapamento2 = fundo2Escapamento2;
    }

    public Colaborador getInspetor() {
        return inspetor;
    }

    public void setInspetor(Colaborador inspetor) {
        this.inspetor = inspetor;
    }

    public Double getMedianaCOrrEscapamento1() {
        return medianaCOrrEscapamento1;
    }

    public void setMedianaCOrrEscapamento1(Double medianaCOrrEscapamento1) {
        this.medianaCOrrEscapamento1 = medianaCOrrEscapamento1;
    }

    public Double getMedianaCOrrEscapamento2() {
        return medianaCOrrEscapamento2;
    }

    public void setMedianaCOrrEscapamento2(Double medianaCOrrEscapamento2) {
        this.medianaCOrrEscapamento2 = medianaCOrrEscapamento2;
    }

    public Double getMedianaEscapamento1() {
        return medianaEscapamento1;
    }

    public void setMedianaEscapamento1(Double medianaEscapamento1) {
        this.medianaEscapamento1 = medianaEscapamento1;
    }

    public Double getMedianaEscapamento2() {
        return medianaEscapamento2;
    }

    public void setMedianaEscapamento2(Double medianaEscapamento2) {
        this.medianaEscapamento2 = medianaEscapamento2;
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

    public Double getPercentilEscapamento1() {
        return percentilEscapamento1;
    }

    public void setPercentilEscapamento1(Double percentilEscapamento1) {
        this.percentilEscapamento1 = percentilEscapamento1;
    }

    public Double getPercentilEscapamento2() {
        return percentilEscapamento2;
    }

    public void setPercentilEscapamento2(Double percentilEscapamento2) {
        this.percentilEscapamento2 = percentilEscapamento2;
    }

    /**
     * On a new instance all four list getters return null because the fields have no initializer.
     * A list must be set before items can be added.
     */
    public List<ItemLaudoRuido> getTesteAceleracaoEscapamento1() {
        return testeAceleracaoEscapamento1;
    }

    /**
     * Stores the given list reference itself. Later changes the caller makes to that list show up
     * in this entity.
     */
    public void setTesteAceleracaoEscapamento1(List<ItemLaudoRuido> testeAceleracaoEscapamento1) {
        this.testeAceleracaoEscapamento1 = testeAceleracaoEscapamento1;
    }

    public List<ItemLaudoRuido> getTesteAceleracaoEscapamento2() {
        return testeAceleracaoEscapamento2;
    }

    public void setTesteAceleracaoEscapamento2(List<ItemLaudoRuido> testeAceleracaoEscapamento2) {
        this.testeAceleracaoEscapamento2 = testeAceleracaoEscapamento2;
    }

    public List<ItemLaudoRuido> getTesteMarchaLentaEscapamento1() {
        return testeMarchaLentaEscapamento1;
    }

    public void setTesteMarchaLentaEscapamento1(List<ItemLaudoRuido> testeMarchaLentaEscapamento1) {
        this.testeMarchaLentaEscapamento1 = testeMarchaLentaEscapamento1;
    }

    public List<ItemLaudoRuido> getTesteMarchaLentaEscapamento2() {
        return testeMarchaLentaEscapamento2;
    }

    public void setTesteMarchaLentaEscapamento2(List<ItemLaudoRuido> testeMarchaLentaEscapamento2) {
        this.testeMarchaLentaEscapamento2 = testeMarchaLentaEscapamento2;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Double getVariacaoEscapamento1() {
        return variacaoEscapamento1;
    }

    public void setVariacaoEscapamento1(Double variacaoEscapamento1) {
        this.variacaoEscapamento1 = variacaoEscapamento1;
    }

    public Double getVariacaoEscapamento2() {
        return variacaoEscapamento2;
    }

    public void setVariacaoEscapamento2(Double variacaoEscapamento2) {
        this.variacaoEscapamento2 = variacaoEscapamento2;
    }

    /**
     * The same instance is always equal. Any other object is equal only when it is a LaudoRuido,
     * or a subclass, with the same non-null identificador, so unsaved instances never equal each
     * other.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LaudoRuido) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((LaudoRuido) other).getIdentificador()).isEquals();
    }

    /**
     * With id 5 this is 17*37+5 = 634, and with a null id it is 629. The value changes after
     * insert, so an instance should enter hash-based collections only once its id is assigned.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
