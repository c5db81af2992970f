/* Stand-in for the Flex SDK's browser-history script (history/history.js), which no package
   registry serves: a blank placeholder so that FlexComponent's resource resolves. */
