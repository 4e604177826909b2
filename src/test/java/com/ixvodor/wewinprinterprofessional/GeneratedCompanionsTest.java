package com.ixvodor.wewinprinterprofessional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.room.Room;

import com.base.model.room.MakeidDB;
import com.base.model.room.dao.CloudTemplateRecentDao;
import com.base.model.room.dao.JingTemplateDao;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageItemModel;
import com.ixvodor.wewinprinterprofessional.activities.language.LanguageViewModel;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutLanguageItemBinding;
import com.ixvodor.wewinprinterprofessional.entity.LanguageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The hand-written generated companions: DataBindingUtil reaches a layout's binding through the
 * root mapper and the app mapper, and the Room DAOs of MakeidDB store and read back rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneratedCompanionsTest {

    private Application app;
    private MakeidDB db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(app, MakeidDB.class).allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void languageRowIsBoundThroughTheMappersAndShowsItsLanguage() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_language_item, null, false);
        assertTrue(binding instanceof LayoutLanguageItemBinding);

        LanguageItemModel row = new LanguageItemModel(new LanguageViewModel(app), new LanguageBean("English", true, 2), true);
        // 5 is the id LanguageViewModel's ItemBinding hands to each row.
        assertTrue(binding.setVariable(5, row));
        binding.executePendingBindings();
        assertEquals("English", ((LayoutLanguageItemBinding) binding).languageName.getText().toString());
    }

    @Test
    public void draftTemplateRoundTripsAndBecomesAListRowWhenSynced() {
        JingTemplateDao dao = db.getJingTemplateDao();
        JingLabelInfo label = new JingLabelInfo();
        label.setLabelId("L1");
        label.setLabelSize("40mm*30mm");
        JingTemplateEntity draft = new JingTemplateEntity();
        draft.setLocalTemplateId("draft-1");
        draft.setTemplateName("Shelf");
        draft.setJson("{\"v\":1}");
        draft.setLabelList(Collections.singletonList(label));
        draft.setOwnerUserId(7);
        draft.setSourceType(2);
        draft.setSyncStatus(1);
        draft.setTimeStamp(100L);
        dao.insert(draft);

        JingTemplateEntity stored = dao.queryByLocalTemplateId("draft-1");
        assertEquals("Shelf", stored.getTemplateName());
        assertEquals("{\"v\":1}", stored.getJson());
        assertEquals("40mm*30mm", stored.getLabelList().get(0).getLabelSize());
        assertNull(stored.getExcelFile());
        assertEquals(1, dao.queryUnloggedDrafts(7).size());
        assertEquals(1, dao.queryDraftsForSync(7, 7).size());

        dao.markSynced(stored.getId(), "123", 123, 1, 0, 7);
        List<JingTemplateEntity> list = dao.queryListCache(7);
        assertEquals(1, list.size());
        assertEquals("123", list.get(0).getCloudId());
        assertEquals(0, dao.queryDraftsForSync(7, 7).size());
    }

    @Test
    public void recentCloudTemplatesAreKeptPerLanguage() {
        CloudTemplateRecentDao dao = db.getCloudTemplateRecentDao();
        TemplateData zh = TemplateData.createTemplateData("9", "Box", "1", "40mm*30mm", "", "", "zh");
        zh.setInsertTime(1L);
        dao.insert(zh);
        TemplateData en = TemplateData.createTemplateData("9", "Box", "1", "40mm*30mm", "", "", "en");
        en.setInsertTime(2L);
        dao.insert(en);

        assertEquals(1, dao.queryCloudTemplateRecent("en").size());
        TemplateData stored = dao.queryCloudTemplateRecentById("9", "zh");
        assertEquals("zh", stored.getLanguageType());
        // Inserting the row read back (same localId) replaces it instead of adding one.
        stored.setName("Box 2");
        dao.insert(stored);
        assertEquals(1, dao.queryCloudTemplateRecentLimit20("zh").size());
        assertEquals("Box 2", dao.queryCloudTemplateRecentById("9", "zh").getName());
    }
}
