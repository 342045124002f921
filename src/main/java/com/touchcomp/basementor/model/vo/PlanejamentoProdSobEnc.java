/*
 * Holds a make-to-order production plan for an Empresa, a PeriodoProducao, a CentroCusto and a
 * CentroEstoque, with a cascaded list of ItemPlanejamentoProdSobEnc rows and a Short option
 * starting at 0. The items are linked by a join column named after this plan's key, written from
 * the parent side. Its text form and its equality both use only the generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementortools.tools.vo.ToolBaseMethodsVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import java.util.List;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@Entity
@Table(name = "planejamento_prod_sob_enc")
public class PlanejamentoProdSobEnc implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id_planejamento_prod_sob_enc")
    private Long identificador;

    /**
     * With no mappedBy, the parent fills id_planejamento_prod_sob_enc in each item row, so items
     * need no back reference. There is no orphanRemoval, so removing an item from the list unlinks
     * it without deleting its row; deleting the plan still cascades to the items.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "id_planejamento_prod_sob_enc")
    private List<ItemPlanejamentoProdSobEnc> itemplanProdSobEnc = new ArrayList<>();

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "id_periodo_producao")
    private PeriodoProducao periodoProducao;

    @ManyToOne
    @JoinColumn(name = "id_centro_custo")
    private CentroCusto centroCusto;

    /**
     * Only this plan carries a CentroEstoque; the line-production plan has no such link.
     */
    @ManyToOne
    @JoinColumn(name = "id_centro_estoque")
    private CentroEstoque centroEstoque;

    /**
     * gerarComProd starts at 0, so a new plan persists that value unless a caller sets another;
     * nothing here checks which values are allowed.
     */
    private Short gerarComProd = 0;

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

    public PeriodoProducao getPeriodoProducao() {
        return periodoProducao;
    }

    public void setPeriodoProducao(PeriodoProducao periodoProducao) {
        this.periodoProducao = periodoProducao;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Short getGerarComProd() {
        return gerarComProd;
    }

    public void setGerarComProd(Short gerarComProd) {
        this.gerarComProd = gerarComProd;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ItemPlanejamentoProdSobEnc> getItemplanProdSobEnc() {
        return itemplanProdSobEnc;
    }

    public void setItemplanProdSobEnc(List<ItemPlanejamentoProdSobEnc> itemplanProdSobEnc) {
        this.itemplanProdSobEnc = itemplanProdSobEnc;
    }

    @Override
    public String toString() {
        // The text form is built from the identifier alone through ToolBaseMethodsVO with a
        // single-placeholder pattern, so an unsaved plan gives no distinguishing text.
        return ToolBaseMethodsVO.toString("{0}", new Object[]{getIdentificador()});
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only for the same instance or a matching non-null identifier.
        if (!(other instanceof PlanejamentoProdSobEnc) || getIdentificador() == null) {
            return false;
        }
        return new EqualsBuilder().append(getIdentificador(), ((PlanejamentoProdSobEnc) other).getIdentificador()).isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder gives 17*37 plus the identifier's hash, so identifier 10 gives 639.
        return new HashCodeBuilder().append(getIdentificador()).toHashCode();
    }
}
