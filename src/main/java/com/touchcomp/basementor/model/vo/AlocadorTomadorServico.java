/*
 * JPA entity for table alocador_tomador_servico that joins an AberturaPeriodo, a
 * CalculoInssEmpresa, an Empresa and a TomadorServicoRh, and owns a list of
 * ItemAlocadorTomadorServico rows. The item list is the inverse side of the item's alocadorTomador
 * link and cascades every operation, so saving, merging or removing this object carries the items
 * with it. Each item must still point back here for its foreign key to be written. Two time fields
 * record creation and update, and a nullable Double holds valorRetencao.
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
@Table(name = "alocador_tomador_servico")
public class AlocadorTomadorServico implements Serializable {

    /**
     * Generated by the database on insert; equals and hashCode below depend on it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_alocador_tomador_servico")
    private Long identificador;

    @ManyToOne
    @JoinColumn(name = "id_abertura_periodo")
    private AberturaPeriodo aberturaPeriodo;

    /**
     * The field is named calculoInss but maps to column id_calculo_inss and type
     * CalculoInssEmpresa; JPQL queries must use the field name.
     */
    @ManyToOne
    @JoinColumn(name = "id_calculo_inss")
    private CalculoInssEmpresa calculoInss;

    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * mappedBy makes the item's alocadorTomador field the owner. Adding an item to this list
     * without setting that field leaves its foreign key null on insert, even though the cascade
     * saves the item.
     */
    @OneToMany(mappedBy = "alocadorTomador", cascade = CascadeType.ALL)
    private List<ItemAlocadorTomadorServico> itemTomadores;

    @ManyToOne
    @JoinColumn(name = "id_tomador")
    private TomadorServicoRh tomador;

    /**
     * Nullable Double with no rounding or range check in this class.
     */
    private Double valorRetencao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AberturaPeriodo getAberturaPeriodo() {
        return aberturaPeriodo;
    }

    public void setAberturaPeriodo(AberturaPeriodo aberturaPeriodo) {
        this.aberturaPeriodo = aberturaPeriodo;
    }

    public CalculoInssEmpresa getCalculoInss() {
        return calculoInss;
    }

    public void setCalculoInss(CalculoInssEmpresa calculoInss) {
        this.calculoInss = calculoInss;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemAlocadorTomadorServico> getItemTomadores() {
        return itemTomadores;
    }

    /**
     * Replaces the list reference outright. orphanRemoval is not set, so items left out of the new
     * list are not deleted by this alone.
     */
    public void setItemTomadores(List<ItemAlocadorTomadorServico> itemTomadores) {
        this.itemTomadores = itemTomadores;
    }

    public TomadorServicoRh getTomador() {
        return tomador;
    }

    public void setTomador(TomadorServicoRh tomador) {
        this.tomador = tomador;
    }

    public Double getValorRetencao() {
        return valorRetencao;
    }

    public void setValorRetencao(Double valorRetencao) {
        this.valorRetencao = valorRetencao;
    }

    /**
     * Equal only to itself or to an instance of this type with the same non-null key; an unsaved
     * receiver matches nothing else.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlocadorTomadorServico) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((AlocadorTomadorServico) other).getIdentificador()).isEquals();
    }

    /**
     * Hash follows the key: 629 while unsaved, then 629 + key, for example 629 + 10 = 639.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
